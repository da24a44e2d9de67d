/*
 * Ends the hot-game list's refresh animation once the local-games request responds or times out.
 */
package unnamed;

class HotGameRefreshCallback implements RequestManager.RequestCallback {

    final HotGameRefreshListener owner;

    HotGameRefreshCallback(HotGameRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRespond(Response response) {
        // topicListView is set to null in the fragment's onDestroy, and a reply can arrive after
        // that, hence the check.
        if (null != this.owner.fragment.topicListView) {
            this.owner.fragment.topicListView.onRefreshComplete();
        }
    }

    @Override
    public void onTimeOut(Response response) {
        if (null != this.owner.fragment.topicListView) {
            this.owner.fragment.topicListView.onRefreshComplete();
        }
    }
}
