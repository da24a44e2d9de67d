/*
 * Pull-to-refresh handler for the guild member list. Pulling down runs a new member search, and
 * pulling up loads more members. Both searches cover plain members of the activity's group, and
 * each passes a callback that ends the refresh indicator.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.guild.GuildMemberActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import protocol.GroupMemberRoler;

public class GuildMemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

	final GuildMemberActivity activity;

	public GuildMemberRefreshListener(GuildMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// When the user's group info is loaded and marked followed, no search runs and the
		// indicator ends at once. A null info lets the search go ahead.
		if (GuildMemberActivity.getKvoUserGroupInfo(activity) != null && GuildMemberActivity.getKvoUserGroupInfo(activity).followed) {
			GuildMemberActivity.getListView(activity).onRefreshComplete();
			return;
		}

		// GuildMemberPullDownCallback ends the indicator when the search replies or times out.
		LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).searchMembers(GuildMemberActivity.getGid(activity),
				GroupMemberRoler.GroupMemberRoler_Member, new GuildMemberPullDownCallback(this));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The same followed check guards paging, so followed users get no extra search.
		if (GuildMemberActivity.getKvoUserGroupInfo(activity) != null && GuildMemberActivity.getKvoUserGroupInfo(activity).followed) {
			GuildMemberActivity.getListView(activity).onRefreshComplete();
			return;
		}

		// GuildMemberPullUpCallback ends the indicator when this search replies or times out.
		LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).searchMoreMembers(GuildMemberActivity.getGid(activity),
				GroupMemberRoler.GroupMemberRoler_Member, new GuildMemberPullUpCallback(this));
	}
}
