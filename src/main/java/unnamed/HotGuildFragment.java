/*
 * Guild list tab that shows groups in the new-hot sort order. Its rows come from
 * GuildListModel.GroupListByNewHot. loadData binds this fragment to the model so that setDatas
 * receives each new list, and it asks the guild list handler to load that list when it is empty.
 * onFocus repeats that check each time the tab gains focus. The topic hooks map to TopicApi
 * subscribe and unsubscribe calls.
 */
package unnamed;

import android.view.View;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.MainGuildHotListItem;

import java.util.List;

import protocol.GroupSortBy;

public class HotGuildFragment extends BaseGuildListFragment {

    @Override
    protected void initItemClass() {
        itemClass = MainGuildHotListItem.class;
    }

    @Override
    protected void loadData() {
        final GuildListModel guildListModel = ModuleHolders.guildListHolder.getAs(GuildListModel.class);
        Kvo.bind(guildListModel, this);
        if (guildListModel.GroupListByNewHot.size() == 0) {
            LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadGroupList(GroupSortBy.GroupSortByNewHot, null);
        }
    }

    @Override
    protected void clearDataCallback() {
        TopicApi.subscribeNewHotTopics(null);
    }

    @Override
    protected void requestData() {
        TopicApi.subscribeNewHotTopics(dataCallback);
    }

    @Override
    protected void cancelData() {
        TopicApi.unsubscribeNewHotTopics(null);
    }

    @Override
    protected void bindItemView(View view, int position) {
        // Class.cast returns null only for a null view, so binding is skipped then; a view of any
        // other class throws instead.
        MainGuildHotListItem item = MainGuildHotListItem.class.cast(view);
        if (item != null) {
            item.showMakeTop(false);
            item.update(adapter.getItem(position));
        }
    }

    @Override
    public void onFocus() {
        final GuildListModel guildListModel = ModuleHolders.guildListHolder.getAs(GuildListModel.class);
        if (guildListModel.GroupListByNewHot.size() == 0) {
            LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadGroupList(GroupSortBy.GroupSortByNewHot, null);
        }

    }

    @Override
    public void onDestroy() {
        Kvo.unbind(ModuleHolders.guildListHolder.getValue(), this);
        super.onDestroy();
    }

    @KvoAnnotation(name = "GroupListByNewHot", targetClass = GuildListModel.class, mainThread = true)
    public void setDatas(Kvo.KvoEvent p) {
        // Updates that arrive after onDestroy, when adapter is null, are dropped.
        if (adapter != null) {
            adapter.setDatas((List<JDb.JGroupInfo>) p.newValue);
        }
    }
}
