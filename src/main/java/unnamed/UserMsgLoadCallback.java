/*
 * Finishes a UserMsgLoader batch: the converted list is applied only if the user's window is
 * loaded, and a fetch from the loader's revision always follows.
 */
package unnamed;

import java.util.List;

class UserMsgLoadCallback implements Runnable {
    final UserMsgLoader loader;
    final List list;

    UserMsgLoadCallback(UserMsgLoader loader, List list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void run() {
        MessageWindow window = loader.center.getUserMsgContainer(loader.userId);
        if (window.isLoaded()) {
            loader.center.applyUserMessages(loader.userId, window, list);
        }
        loader.center.fetchUserMsgs(Long.valueOf(loader.userId), Long.valueOf(loader.revision), loader.pendingIds);
        // Any revision stored for this user in userRevisions is taken out; if it is newer than the
        // loader's revision, or is -1, it starts a second fetch from that revision.
        Long latest = loader.center.userRevisions.remove(Long.valueOf(loader.userId));
        if (latest != null && (loader.revision < latest.longValue() || latest.longValue() == -1)) {
            loader.center.fetchUserMsgs(Long.valueOf(loader.userId), latest, loader.pendingIds);
        }
    }
}
