/*
 * List page of groups ranked by coin growth. It binds to the shared GuildListModel through Kvo and
 * asks for the list when GroupListByIncCoin is empty. Changes to that list arrive in setDatas on
 * the main thread and replace the adapter's rows. The topic subscription hooks from the base class
 * drive fetching.
 */
package unnamed;

import android.view.View;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.MainGuildHotListItem;

import java.util.List;

import protocol.GroupSortBy;

public class GuildHotListFragment extends BaseGuildListFragment {

	@Override
	protected void initItemClass() {
		this.itemClass = MainGuildHotListItem.class;
	}

	@Override
	protected void loadData() {
		GuildListModel model = ModuleHolders.guildListHolder.getAs(GuildListModel.class);
		Kvo.bind(model, this);
		// Loading is skipped when an earlier load has already filled the shared list.
		if (model.GroupListByIncCoin.size() == 0) {
			LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadGroupList(GroupSortBy.GroupSortByIncCoins, null);
		}
	}

	@Override
	protected void clearDataCallback() {
		TopicApi.subscribeIncCoinsTopics(null);
	}

	@Override
	protected void requestData() {
		// Passing dataCallback reports results back; clearDataCallback subscribes again with null
		// to drop it.
		TopicApi.subscribeIncCoinsTopics(dataCallback);
	}

	@Override
	protected void cancelData() {
		TopicApi.unsubscribeIncCoinsTopics(null);
	}

	@Override
	protected void bindItemView(View view, int position) {
		final MainGuildHotListItem item = MainGuildHotListItem.class.cast(view);
		// The make-top control is hidden on every row of this page.
		if (item != null) {
			item.showMakeTop(false);
			item.update(adapter.getItem(position));
		}
	}

	@Override
	public void onFocus() {
		// Gaining focus reloads only when the shared list is still empty.
		if (ModuleHolders.guildListHolder.getAs(GuildListModel.class).GroupListByIncCoin.size() == 0) {
			LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadGroupList(GroupSortBy.GroupSortByIncCoins, null);
		}
	}

	@Override
	public void onDestroy() {
		// Unbinding stops Kvo from delivering list changes to this fragment after it is gone.
		Kvo.unbind(ModuleHolders.guildListHolder.getValue(), this);
		super.onDestroy();
	}

	@KvoAnnotation(name = "GroupListByIncCoin", targetClass = GuildListModel.class, mainThread = true)
	public void setDatas(Kvo.KvoEvent kvoChange) {
		// Updates that arrive before the adapter exists are dropped.
		if (adapter != null) {
			adapter.setDatas((List<JDb.JGroupInfo>) kvoChange.newValue);
		}
	}
}
