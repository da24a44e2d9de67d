package com.duowan.gaga.ui.guild;

import android.os.Bundle;
import android.widget.ListView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.gift.view.GuildGiftListItem;
import com.duowan.gaga.ui.gift.view.MainGiftListEmptyView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import unnamed.GiftCache;
import unnamed.GuildGiftListCloseListener;
import unnamed.GuildGiftListRefreshListener;
import unnamed.GuildGiftListAdapter2;
import unnamed.GuildGiftService;
import unnamed.GuildLbsHelpClickListener;
import unnamed.ItemAdapter;
import unnamed.KvoModel;

/**
 * Shows a guild's gifts with pull-to-refresh, driven by the group's gift cache.
 */
public class GuildGiftListActivity extends GFragmentActivity {
    private PullToRefreshListView mListView;
    private ItemAdapter<JDb.JGiftInfo> mAdapter;
    /**
     * Boxed Long so the static accessor hands the same object to the listeners.
     */
    private Long mGid;

    public static Long getGid(GuildGiftListActivity act) {
    	return act.mGid;
    }
    
    public static PullToRefreshListView getListView(GuildGiftListActivity act) {
    	return act.mListView;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getExtras();
        initData(extra);
    }

    private void initData(Bundle extra) {
        mGid = extra.getLong("guild_id");
        initViews();
        registerGiftList();
    }

    private void initViews() {
        setContentView(R.layout.activity_guild_gift_list);
        findViewById(R.id.guild_gift_back_btn).setOnClickListener(new GuildGiftListCloseListener(this));
        findViewById(R.id.how_to_get_gift).setOnClickListener(new GuildLbsHelpClickListener(this));
        mListView = (PullToRefreshListView) findViewById(R.id.guild_gift_list);
        MainGiftListEmptyView emptyView = new MainGiftListEmptyView(this);
        emptyView.setEmptyText(R.string.guild_gift_list_no_gift);
        ((ListView) mListView.getRefreshableView()).setEmptyView(emptyView);
        mListView.setOnRefreshListener(new GuildGiftListRefreshListener(this));
        mAdapter = new GuildGiftListAdapter2(this, this, GuildGiftListItem.class);
        mListView.setAdapter(mAdapter);
    }

    private void registerGiftList() {
        // The observer is attached before the request is sent, so the first response is not
        // missed. The second argument true presumably creates the cache entry if it does not
        // exist.
        KvoModel.addObserver((GiftCache.GroupCache) GiftCache.GroupCache.cache.get(mGid, true).getAs(GiftCache.GroupCache.class), this);
        GuildGiftService.requestGiftsByGroupId(mGid, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer from the same cache entry it was added to in registerGiftList.
        KvoModel.removeObserver((GiftCache.GroupCache) GiftCache.GroupCache.cache.get(mGid, true).getAs(GiftCache.GroupCache.class), this);
        if (mListView != null) {
            // The adapter is detached from the list before it is released.
            mListView.setAdapter(null);
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter.release2();
            mAdapter = null;
        }
    }

    @KvoAnnotation(a = "guildGiftList", b = GiftCache.GroupCache.class, c = true)
    public void setDatas(KvoModel.KvoChange c) {
        // Updates that arrive after onDestroy are dropped, because mAdapter is null by then.
        if (mAdapter != null) {
            mAdapter.setDatas((List<JDb.JGiftInfo>) c.newValue);
        }
    }
}
