/*
 * Ends the pull-down refresh of the recommended guild list once the group request finishes. Both a
 * response and a timeout call onRefreshComplete, so the refresh indicator is cleared on either
 * outcome.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumGuildActivity;

class ForumGuildPullDownCallback implements RequestManager.RequestCallback {
    final ForumGuildRefreshListener listener;

    ForumGuildPullDownCallback(ForumGuildRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRespond(Response response) {
        ForumGuildActivity.getRecommendListView(this.listener.activity).onRefreshComplete();
    }

    @Override
    public void onTimeOut(Response response) {
        ForumGuildActivity.getRecommendListView(this.listener.activity).onRefreshComplete();
    }
}
