/*
 * Shows a guild's monthly gold coin contribution list in a pull-to-refresh list that is created in
 * code and added to the inflated layout. On the first view creation it builds the list and
 * adapter, observes the guild's cached group state and requests the list. setDatas then pushes the
 * state's monthContribution list into the adapter on the main thread. Pulling down refetches and
 * pulling up loads more through MonthRefreshListener. The list and adapter outlive a view teardown
 * and are released only in onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.ui.guild.view.GuildWeekContributionListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import protocol.GroupGoldCoinRecord;

public class MonthContributionFragment extends NetStateFragment {
	/**
	 * Set from the "guild_id" argument in onCreate; arguments must be supplied, since
	 * getArguments() is dereferenced directly.
	 */
	Long guildId;
    MainTopicListView listView; 
    private ItemAdapter<GroupGoldCoinRecord> adapter;
    private LinearLayout mParentView;
    
    /**
     * Holds the KVO binding to the guild's group state; it is cleared in onDestroyView and rebound
     * in setupList.
     */
    private ListenerRegistry kvoHelper = new ListenerRegistry(this);

    public MonthContributionFragment() {
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guildId = getArguments().getLong("guild_id");
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	mParentView = (LinearLayout) inflater.inflate(R.layout.fragment_guild_week_contribution, container, false);
    	
        return mParentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        setupRefresh();
    }

    private void setupList() {
    	
    	// On the first view, the list starts with refresh disabled until setupRefresh enables both
    	// directions. On a recreated view, the existing list and adapter are reused, any refresh
    	// indicator still showing is ended, and only the observer is rebound, with no new fetch.
    	if(listView == null){
    		listView = new MainTopicListView(getGActivity());
    		listView.setMode(PullToRefreshBase.Mode.DISABLED);
    		adapter = new MonthContributionAdapter(this, getGActivity(), new Class[]{GuildWeekContributionListItem.class});
    		listView.setAdapter(adapter);
    		
    		subscribeData();
    	}else{
    		listView.onRefreshComplete();
    		kvoHelper.setListener("kvoUserGroupInfo", DataCaches.GroupState.ofGid(guildId));
    	}
    	
    	// The list is added to the new parent each time, because onDestroyView removed it from the
    	// old one.
    	mParentView.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT,
    			LinearLayout.LayoutParams.MATCH_PARENT);
    	
    	adapter.notifyDataSetChanged();
    }

    private void setupRefresh() {
    	
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        
        listView.setOnRefreshListener(new MonthRefreshListener(this));
        
    }

    private void subscribeData() {
        kvoHelper.setListener("kvoUserGroupInfo", DataCaches.GroupState.ofGid(guildId));

        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchGoldCoinHistory(guildId, "monthContribution",
                new MonthTimeoutCallback(this));
    }

    /**
     * Bound to the monthContribution field of GroupState and delivered on the main thread.
     */
    @KvoAnnotation(name = "monthContribution",targetClass =  DataCaches.GroupState.class, mainThread =  true)
    public void setDatas(Kvo.KvoEvent e){
    	
    	// Events that arrive when no adapter exists are dropped.
    	if (adapter != null){
    		KvoPagedList<GroupGoldCoinRecord> datas =
    				((DataCaches.GroupState) e.source).monthContribution;
    		
        	adapter.setDatas(datas);
    	}
    	
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        kvoHelper.clearListeners();
        // Removing the list here detaches it so it can be added to the next view's parent.
        mParentView.removeAllViews();
        mParentView = null;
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
