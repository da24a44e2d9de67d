/*
 * Ends the refresh indicator on the gift info activity's mListView whether the load-more request
 * answers or times out; the reply's data is not read here.
 */
package unnamed;

class GuildGiftListCallback implements RequestManager.RequestCallback {

    GuildGiftListCallback(GuildGiftListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTimeOut(Response response) {
        adapter.activity.mListView.onRefreshComplete();
    }

    @Override
    public void onRespond(Response response) {
        adapter.activity.mListView.onRefreshComplete();
    }

    final GuildGiftListAdapter adapter;
}
