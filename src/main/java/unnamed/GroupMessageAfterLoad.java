/*
 * Runs on the main thread after a group message is converted, handling it at once if stored group
 * notices are loaded, otherwise queuing it behind the load.
 */
package unnamed;

class GroupMessageAfterLoad implements Runnable {
    GroupMessageAfterLoad(GroupMessageDispatch dispatch, ChatMessage chatMessage){
        this.dispatch = dispatch;
        this.notice = chatMessage;
    }

    final GroupMessageDispatch dispatch;

    final ChatMessage notice;

    @Override
    public void run() {
        // Until the loader sets groupLoaded, the message is queued as a callback instead of being
        // handled.
        if(dispatch.manager.groupLoaded){
            dispatch.manager.handleGroupRef(dispatch.groupId, notice, dispatch.pending);
        } else {
            Logger.e(this, "we got message before we load from the notifier db");

            // handle the message once the stored group notices have been loaded
            dispatch.manager.addGroupNoticeCallback(new GroupLoadCallback(this));
        }
    }
}
