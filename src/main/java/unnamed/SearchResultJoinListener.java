/*
 * On click, sends an application to join the bound search result's guild through TopicApi, using
 * that result's group id.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildSearchResultListView;

import protocol.GroupInfo;

public class SearchResultJoinListener
implements android.view.View.OnClickListener
{

	final GuildSearchResultListView.ResultAdapter listener;
	final GroupInfo info;

	public SearchResultJoinListener(GuildSearchResultListView.ResultAdapter adapter, GroupInfo groupinfo)
	{
		listener = adapter;
		info = groupinfo;
	}

	public void onClick(View view)
	{
		TopicApi.applyGuild(info.gid, "");
	}
}
