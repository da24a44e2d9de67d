package unnamed;

class GroupMsgRequestCallback implements ProtoRequest.RequestCallback {
        final ChatPullRefreshListener owner;
        GroupMsgRequestCallback(ChatPullRefreshListener owner) {
            this.owner = owner;
        }

        @Override
        public void onTimeOut(ProtocolResponse response) {
            owner.owner.showSyncResult(false);
        }

        @Override
        public void onRespond(ProtocolResponse response) {
            owner.owner.showSyncResult(response.getProto().groupMsgListRes.result.success);
        }
    }
