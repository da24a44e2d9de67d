package unnamed;

import com.duowan.gaga.ui.guild.GuildMemberActivity;

/**
 * Closes the pull-down spinner whether the request answers or times out.
 */
class GuildMemberPullDownCallback implements NetRequest.RequestCallback {

	final GuildMemberRefreshListener outer;

	GuildMemberPullDownCallback(GuildMemberRefreshListener outer) {
		this.outer = outer;
	}

	@Override
	public void onRespond(ProtocolResponse response) {
		// The list view may be gone once the activity is torn down.
		if (GuildMemberActivity.getListView(outer.activity) != null) {
			GuildMemberActivity.getListView(outer.activity).onRefreshComplete();
		}
	}

	@Override
	public void onTimeOut(ProtocolResponse response) {
		if (GuildMemberActivity.getListView(outer.activity) != null) {
			GuildMemberActivity.getListView(outer.activity).onRefreshComplete();
		}
	}
}
