/*
 * Reports how a group message request ended to the chat fragment: a timeout counts as failure, a
 * reply passes its success flag, and either way the pull refresh is ended.
 */
package unnamed;

class GroupMsgRequestCallback implements RequestManager.RequestCallback {
        final ChatPullRefreshListener owner;
        GroupMsgRequestCallback(ChatPullRefreshListener owner) {
            this.owner = owner;
        }

        @Override
        public void onTimeOut(Response response) {
            owner.owner.showSyncResult(false);
        }

        @Override
        public void onRespond(Response response) {
            owner.owner.showSyncResult(response.getBody().groupMsgListRes.result.success);
        }
    }
