/*
 * Ends the list's pull-to-refresh indicator when a topic list request returns or times out, and
 * adds a retry toast on timeout; the result list itself is not used here.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import java.util.List;

class GuildListDataCallback implements TopicApi.TopicListCallback {

    final BaseGuildListFragment owner;


    GuildListDataCallback(BaseGuildListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeOut() {
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
        owner.listView.onRefreshComplete();
    }


    @Override
    public void onResult(List<JDb.JGroupInfo> result) {
        owner.listView.onRefreshComplete();
    }
}
