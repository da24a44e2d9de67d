package unnamed;

class HotGameRefreshCallback implements ProtoRequest.RequestCallback {

    final HotGameRefreshListener owner;

    HotGameRefreshCallback(HotGameRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRespond(ProtocolResponse response) {
        if (null != this.owner.fragment.topicListView) {
            this.owner.fragment.topicListView.onRefreshComplete();
        }
    }

    @Override
    public void onTimeOut(ProtocolResponse response) {
        if (null != this.owner.fragment.topicListView) {
            this.owner.fragment.topicListView.onRefreshComplete();
        }
    }
}
