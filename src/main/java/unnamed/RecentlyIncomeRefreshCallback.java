/*
 * Callback for a recent-income pull-down refresh. It ends the refresh indicator on a response or a
 * timeout, and skips this once the fragment has dropped its list.
 */
package unnamed;

class RecentlyIncomeRefreshCallback implements RequestManager.RequestCallback {
    final RecentlyIncomeRefreshListener owner;

    RecentlyIncomeRefreshCallback(RecentlyIncomeRefreshListener owner) {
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
