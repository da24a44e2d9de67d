/*
 * Runs on the main thread after a user message is converted, handling it at once if stored user
 * notices are loaded, otherwise queuing it behind the load.
 */
package unnamed;

class UserMessageAfterLoad implements Runnable {
    UserMessageAfterLoad(UserMessageDispatch dispatch, ChatMessage chatMessage){
        this.dispatch = dispatch;
        this.notice = chatMessage;
    }

    final UserMessageDispatch dispatch;

    final ChatMessage notice;

    @Override
    public void run() {
        // Until the loader sets userLoaded, the message is queued as a callback instead of being
        // handled.
        if(dispatch.manager.userLoaded){
            dispatch.manager.handleUserRef(dispatch.userId, notice, dispatch.pending);
        } else {
            Logger.e(this, "we got message before we load from the notifier db");

            // handle the message once the stored user notices have been loaded
            dispatch.manager.addUserNoticeCallback(new UserLoadCallback(this));
        }
    }
}
