/*
 * Builds a UserMsgListReq from the loader's users and sends it through the loader's
 * MessageSyncManager; a null or empty users list sends nothing.
 */
package unnamed;

import protocol.UserMsgListReq;

class UserMsgListRequester implements Runnable {
    final UserMsgListLoader loader;

    UserMsgListRequester(UserMsgListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.users != null && loader.users.size() != 0) {
            UserMsgListReq req = UserMsgListReq.newBuilder().users(loader.users).build();
            loader.center.sendUserMsgListReq(req);
        }
    }
}
