/*
 * Callback for a month-list load-more request. It ends the refresh indicator whether the request
 * answers or times out, and skips this once the fragment has dropped its list.
 */
package unnamed;

class MonthLoadMoreCallback implements RequestManager.RequestCallback {
    final MonthRefreshListener owner;

    MonthLoadMoreCallback(MonthRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRespond(Response response) {
        if (owner.owner.listView != null) {
            owner.owner.listView.onRefreshComplete();
        }
    }

    @Override
    public void onTimeOut(Response response) {
        if (owner.owner.listView != null) {
            owner.owner.listView.onRefreshComplete();
        }
    }
}
