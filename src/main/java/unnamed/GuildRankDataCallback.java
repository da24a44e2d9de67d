/*
 * Smart-hot topic callback for MyGuildFragment. When results arrive it ends the list's
 * pull-to-refresh indicator. On timeout it first shows a retry toast.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import java.util.List;

class GuildRankDataCallback implements TopicApi.TopicListCallback {

	final MyGuildFragment fragment;

	GuildRankDataCallback(MyGuildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<JDb.JGroupInfo> results) {
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onTimeOut() {
		ToastUtil.showToastRes(R.string.net_problem_please_retry);
		fragment.listView.onRefreshComplete();
	}
}
