/*
 * Ends the pull-down refresh indicator on the member list when the member search replies or times
 * out. If the list view is already gone, it is skipped.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildMemberActivity;

class GuildMemberPullDownCallback implements RequestManager.RequestCallback {

	final GuildMemberRefreshListener outer;

	GuildMemberPullDownCallback(GuildMemberRefreshListener outer) {
		this.outer = outer;
	}

	@Override
	public void onRespond(Response response) {
		// Looked up again on each reply, because the activity's list view may be null by the time
		// the search answers.
		if (GuildMemberActivity.getListView(outer.activity) != null) {
			GuildMemberActivity.getListView(outer.activity).onRefreshComplete();
		}
	}

	@Override
	public void onTimeOut(Response response) {
		if (GuildMemberActivity.getListView(outer.activity) != null) {
			GuildMemberActivity.getListView(outer.activity).onRefreshComplete();
		}
	}
}
