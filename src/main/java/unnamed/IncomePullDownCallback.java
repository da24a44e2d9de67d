/*
 * Callback for a pull-down refresh of the income list. A response and a timeout both end the
 * list's refresh indicator, reaching the list through the refresh listener's fragment.
 */
package unnamed;

class IncomePullDownCallback implements RequestManager.RequestCallback {


    final UserFortuneIncomeRefreshListener refreshListener;

    IncomePullDownCallback(UserFortuneIncomeRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onRespond(Response response) {
        // topicList is nulled in the fragment's onDestroy, so a late reply skips the call.
        if (refreshListener.fragment.topicList != null) {
            refreshListener.fragment.topicList.onRefreshComplete();
        }
    }

    @Override
    public void onTimeOut(Response response) {
        if (refreshListener.fragment.topicList != null) {
            refreshListener.fragment.topicList.onRefreshComplete();
        }
    }
}
