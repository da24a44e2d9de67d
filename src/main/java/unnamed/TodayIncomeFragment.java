/*
 * Shows a guild's recent gold coin income in a pull-to-refresh list that is created in code and
 * added to the inflated layout. Each view creation binds an observer on the guild's cached group
 * state and requests the "recentlyIncome" list. setDatas then pushes that list into the adapter on
 * the main thread. Pulling down refetches and pulling up loads more through
 * RecentlyIncomeRefreshListener. The list and adapter survive a view teardown and are released
 * only in onDestroy, while observer bindings are cleared with the view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.ui.guild.view.GuildRecentlyIncomeListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import protocol.GroupGoldCoinRecord;

public class TodayIncomeFragment extends NetStateFragment {
    private RelativeLayout container;
    private ItemAdapter<GroupGoldCoinRecord> adapter;
    MainTopicListView listView;
    /**
     * Set from the "guild_id" argument in onCreate; arguments must be supplied, since
     * getArguments() is dereferenced directly.
     */
    Long guildId;
    
    /**
     * Holds the KVO binding to the guild's group state; it is cleared in onDestroyView and set
     * again on each view creation.
     */
    private ListenerRegistry kvoHelper = new ListenerRegistry(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guildId = getArguments().getLong("guild_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = (RelativeLayout) inflater.inflate(R.layout.fragment_guild_today_income, container, false);
        return this.container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        setupRefresh();
    }

    private void setupList() {
        // On the first view, a new list starts with refresh disabled until setupRefresh enables
        // both directions. On a recreated view, the list and adapter are reused and any refresh
        // indicator still showing is ended. Both paths rebind the observer and fetch again.
        if (listView == null) {
            listView = new MainTopicListView(getGActivity());
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            adapter = new RecentlyIncomeAdapter(this, getGActivity(), GuildRecentlyIncomeListItem.class);
            listView.setAdapter(adapter);
            subscribeData();
        } else {
            listView.onRefreshComplete();
            subscribeData();
        }
        // The list is added to the new parent each time, because onDestroyView removed it from the
        // old one.
        container.addView(listView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adapter.notifyDataSetChanged();
    }

    private void setupRefresh() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new RecentlyIncomeRefreshListener(this));
    }

    private void subscribeData() {
        kvoHelper.setListener("kvoUserGroupInfo", DataCaches.GroupState.ofGid(guildId));
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchGoldCoinHistory(guildId, "recentlyIncome", new RecentlyIncomeTimeoutCallback(this));
    }

    /**
     * Bound to the recentlyIncome field of GroupState and delivered on the main thread.
     */
    @KvoAnnotation(name = "recentlyIncome", targetClass = DataCaches.GroupState.class, mainThread = true)
    public void setDatas(Kvo.KvoEvent event) {
        // Events that arrive when no adapter exists are dropped.
        if (adapter != null) {
            KvoPagedList<GroupGoldCoinRecord> recentlyIncome = ((DataCaches.GroupState) event.source).recentlyIncome;
            adapter.setDatas(recentlyIncome);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        kvoHelper.clearListeners();
        container.removeAllViews();
        container = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }
}
