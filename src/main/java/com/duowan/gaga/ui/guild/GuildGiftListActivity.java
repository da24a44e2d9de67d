/*
 * Shows one guild's gifts in a pull-to-refresh list with an empty-state message, a back button and
 * a help link. The guild id comes from the launch extras. Once the views are built, the activity
 * binds to the guild's UserGiftInfo and requests that guild's gifts, and setDatas receives each
 * new "guildGiftList" value. onDestroy unbinds and releases the list and adapter. The static
 * getters expose mGid and the list view to other classes.
 */
package com.duowan.gaga.ui.guild;

import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.gift.view.GuildGiftListItem;
import com.duowan.gaga.ui.gift.view.MainGiftListEmptyView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import unnamed.GiftData;
import unnamed.GuildGiftListCloseListener;
import unnamed.GuildGiftListRefreshListener;
import unnamed.GuildGiftListAdapter2;
import unnamed.GiftApi;
import unnamed.GuildLbsHelpClickListener;
import unnamed.ItemAdapter;
import unnamed.Kvo;

public class GuildGiftListActivity extends GFragmentActivity {
    private PullToRefreshListView mListView;
    private ItemAdapter<JDb.JGiftInfo> mAdapter;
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
        // getLong returns 0 when the "guild_id" extra is absent, so mGid is then 0.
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
        mListView.getRefreshableView().setEmptyView(emptyView);
        mListView.setOnRefreshListener(new GuildGiftListRefreshListener(this));
        mAdapter = new GuildGiftListAdapter2(this, this, GuildGiftListItem.class);
        mListView.setAdapter(mAdapter);
    }

    private void registerGiftList() {
        // Binding comes before the request, so a change the request makes to this UserGiftInfo
        // reaches setDatas. onDestroy calls acquire with the same arguments, so the unbind is
        // keyed the same way.
        Kvo.bind(GiftData.UserGiftInfo.kvoClass.acquire(mGid, true).getAs(GiftData.UserGiftInfo.class), this);
        GiftApi.requestGiftsByGroupId(mGid, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Kvo.unbind(GiftData.UserGiftInfo.kvoClass.acquire(mGid, true).getAs(GiftData.UserGiftInfo.class), this);
        if (mListView != null) {
            // Detaching the adapter from the list comes before its release, so the list no longer
            // draws from a released adapter.
            mListView.setAdapter(null);
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }

    @KvoAnnotation(name = "guildGiftList", targetClass = GiftData.UserGiftInfo.class, mainThread = true)
    public void setDatas(Kvo.KvoEvent c) {
        // The null check drops any event that arrives after onDestroy has released and cleared the
        // adapter.
        if (mAdapter != null) {
            mAdapter.setDatas((List<JDb.JGiftInfo>) c.newValue);
        }
    }
}
