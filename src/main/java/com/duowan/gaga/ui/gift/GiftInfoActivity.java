/*
 * Shows a gift's detail: a GiftInfoView header above a list of guild groups tied to the gift, with
 * pull-to-refresh disabled. The gift id comes from saved state or the launching intent and is
 * looked up in the local database; that record must exist before initViews reads its giftid.
 * bindData registers the gift and the user's gift totals in a ListenerRegistry, and the
 * giftGroupList handler then feeds the adapter. onResume sends a GiftApi request chosen by whether
 * the adapter already holds groups. onDestroy unregisters the listeners before detaching and
 * releasing the adapter.
 */
package com.duowan.gaga.ui.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGiftInfo;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.gift.view.GiftGuildListItem;
import com.duowan.gaga.ui.gift.view.GiftGuildListView;
import com.duowan.gaga.ui.gift.view.GiftInfoView;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import unnamed.GiftApi;
import unnamed.GiftData.UserGiftTotals;
import unnamed.GiftShareClickListener;
import unnamed.GuildGiftListAdapter;
import unnamed.ItemAdapter;
import unnamed.Kvo.KvoEvent;
import unnamed.ListenerRegistry;
import unnamed.NoOpPullRefreshListener;

public class GiftInfoActivity extends GFragmentActivity {
    private static final String SHARE_URL  = "http://share.example/activity/shave.html?giftId=";
    private static final String SHARE_IMAGE_URL = "http://share.example/activity/images/shave/gift.png";
    /**
     * Created in initViews during onCreate, so onResume can use it. It is set to null in
     * onDestroy, and setGuildList checks for that.
     */
    private ItemAdapter<JGroupInfo> mAdapter;
    public GiftGuildListView mListView;
    private LinearLayout mHeaderView;
    private RelativeLayout mRootView; // 整个页面的容器
    public JGiftInfo mGiftInfo;
    /**
     * Holds the observed sources registered in bindData; it is cleared in onDestroy.
     */
    private ListenerRegistry mBinder = new ListenerRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = null;
        // Saved state takes priority because onSaveInstanceState stores the id under the same
        // "gift_id" key that the intent uses.
        if( savedInstanceState != null ){
            extras = savedInstanceState;
        }else{
            Intent intent = getIntent();
            extras = intent.getExtras();
        }
        loadArguments(extras);
    }

    /**
     * 装载参数
     */
    private void loadArguments(Bundle extras) {
        // getLong returns 0 when the key is missing.
        long giftId = extras.getLong("gift_id");
        // This must run before initViews, which reads mGiftInfo.giftid to build the header.
        mGiftInfo = Ln.getLocalDb().queryGiftInfo(giftId);
        initViews();
        bindData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume finds the adapter empty and requests the guilds holding the gift. Later
        // resumes with data reload their first page.
        if (!mAdapter.getItems().isEmpty()) {
            GiftApi.requestGiftDetail(mGiftInfo.giftid, null);
        } else {
            GiftApi.requestGiftsByGroup(mGiftInfo.giftid, null);

        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        mRootView = (RelativeLayout) inflater.inflate(R.layout.activity_gift_info, null);
        setContentView(mRootView);
        TitleBar titleBar = (TitleBar) mRootView.findViewById(R.id.gift_info_title);
        titleBar.setTitle(R.string.gift_detail);
        titleBar.setRightBtnDrawable(R.drawable.selector_gift_info_share_btns);
        titleBar.setRightBtnClickListener(new GiftShareClickListener(GiftInfoActivity.this));
        mAdapter = new GuildGiftListAdapter(this, this, GiftGuildListItem.class);
        ListView listView;
        mListView = new GiftGuildListView(this);
        mHeaderView = new GiftInfoView(this, mGiftInfo.giftid, 0);
        listView = mListView.getRefreshableView();
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(mHeaderView);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnRefreshListener(new NoOpPullRefreshListener(this));
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // The list fills the space between the title bar and the gift_info_btn view; the same
        // params are passed to both setLayoutParams and addView.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ABOVE, R.id.gift_info_btn); // 设置为在按钮的上方
        lp.addRule(RelativeLayout.BELOW, R.id.gift_info_title);
        mListView.setLayoutParams(lp);
        mRootView.addView(mListView, lp);
    }

    private void bindData() {
        mBinder.setListener("gift", mGiftInfo);
        // Acquired by the login uid, just as GiftInfoUserListActivity does. It is registered under
        // "ugiftinfo", next to the gift under "gift".
        UserGiftTotals handler = UserGiftTotals.kvoClass
                .acquire(Ln.getLoginUid(), true)
                .getAs(UserGiftTotals.class);
        mBinder.setListener("ugiftinfo", handler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the same gift after the activity is recreated.
        outState.putLong("gift_id", mGiftInfo.giftid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared before the adapter is released, so later events stop arriving at
        // this activity.
        mBinder.clearListeners();

        if(mListView != null){
            // The list drops its adapter before the adapter is released, so it no longer draws
            // from it.
            mListView.setAdapter(null);
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }

    @KvoAnnotation(name = "giftGroupList", targetClass = JGiftInfo.class,mainThread = true)
    public void setGuildList(KvoEvent event){
        // mAdapter is null after onDestroy, so a late event is ignored.
        if (mAdapter != null) {
            List<JGroupInfo> groups = (List<JGroupInfo>) event.newValue;
            mAdapter.setDatas(groups);
        }
    }
}
