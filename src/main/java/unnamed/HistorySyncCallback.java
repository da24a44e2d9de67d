/*
 * Reports the outcome of a history sync request to the refresher's TopicDetailListView through
 * onSyncHistoryResult.
 */
package unnamed;

class HistorySyncCallback implements RequestManager.RequestCallback {
    final TopicDetailListRefresher refresher;
    
    HistorySyncCallback(TopicDetailListRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onTimeOut(Response response) {
        // A timeout counts as a failed sync.
        this.refresher.view.onSyncHistoryResult(false);
    }

    @Override
    public void onRespond(Response response) {
        // Success is read from the group message list result inside the response body.
        this.refresher.view.onSyncHistoryResult(response.getBody().groupMsgListRes.result.success);
    }
}
