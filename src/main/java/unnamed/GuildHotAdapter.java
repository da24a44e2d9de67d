/*
 * Paged list adapter for group info rows in MyGuildFragment. Each row view is a
 * MainGuildHotListItem, filled from the item at its position.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.MainGuildHotListItem;

class GuildHotAdapter extends LoadMoreAdapter<JDb.JGroupInfo> {

	final MyGuildFragment fragment;

	GuildHotAdapter(MyGuildFragment fragment, Context context, Class... itemClasses) {
		super(context, itemClasses);
		this.fragment = fragment;
	}

	@Override
	public boolean hasMore() {
		// An empty list reports no more pages. Otherwise the backing list is cast to KvoPagedList
		// and asked whether more pages exist.
		return getRawCount() != 0 && ((KvoPagedList) getItems()).hasMore();
	}

	@Override
	public void loadMore() {
		// A further page is requested only while the user is logged in online.
		if (Ln.isLoggedOnline()) {
			TopicApi.unsubscribeSmartHotTopics(null);
		}
	}

	@Override
	protected void bindContentView(View view, int position) {
		((MainGuildHotListItem) view).update(getItem(position));
	}
}
