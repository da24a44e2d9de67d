/*
 * An activity that shows one game's details: a header view above a pull-to-refresh list of
 * recommended groups, and a footer added when needed. onCreate must run readIntentData before
 * subscribeRecommendGroups, because the first sets mJGameInfo and builds the header, footer, title
 * bar and list that later steps use. Subscribing binds the game's "recommendGroups" data through
 * KvoBinder, then requests both the "recommendGroups" and "rankingGroups" lists. setRecommendList
 * loads a list page into the adapter and switches the refresh mode and footer according to its
 * size. onDestroy removes the binding, and onNewIntent replaces the activity when it is asked to
 * show a different game.
 */
package com.duowan.gaga.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.game.view.GameDetailFooterView;
import com.duowan.gaga.ui.game.view.GameDetailHeaderView;
import com.duowan.gaga.ui.game.view.GameRecommendGuildListItem;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import unnamed.BindMethods;
import unnamed.GameDetailEmptyClickListener;
import unnamed.GameDetailRefreshListener;
import unnamed.KvoBinder;
import unnamed.KvoPagedList;
import unnamed.ItemAdapter;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.Navigator;
import unnamed.RecommendGuildListAdapter;
import unnamed.RequestManager;

public class GameDetailActivity extends GFragmentActivity {
    /**
     * This field is dereferenced without null checks in the title bar, subscription, save and
     * destroy paths.
     */
    private JDb.JGameInfo mJGameInfo;

    private MainTopicListView mRecommendListView;
    private ItemAdapter<JDb.JGroupInfo> mAdapterRecommend; //推荐
    private GameDetailHeaderView mHeaderView;

    private View mRootView;
    private TitleBar mTitleBar;

    private GameDetailFooterView mFooterView; // 底foootview


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        // This is the root view of activity_game_detail; setupRecommendList adds the list to it,
        // which is why it is cast to ViewGroup.
        mRootView = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);

        readIntentData(savedInstanceState);
        subscribeRecommendGroups();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Called when the activity is already running.

        setIntent(intent);

        // A missing extra yields -1 and keeps the current screen, as does the same id. For
        // example, showing game 5 and receiving 7 finishes this instance with no animation and
        // starts a new one for 7.
        if(intent != null) {
            long newGameId = intent.getLongExtra("game_id", -1);
            if(newGameId != -1 && ( null == mJGameInfo || mJGameInfo.gameid != newGameId) ){
                finish();
                overridePendingTransition(0, 0);
                goGameDetail(this, newGameId);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // readIntentData reads this key back from the saved bundle when the activity is recreated.
        outState.putLong("game_id", mJGameInfo.gameid);
    }

    @Override
    protected void onDestroy() {
        // This uses the same key and method as the bind in subscribeRecommendGroups, so the two
        // calls pair up.
        KvoBinder.unbindKvo(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGroupData(mJGameInfo.gameid),
                "recommendGroups",this, BindMethods.recommendListMethod);
        super.onDestroy();
    }

    /**
     * The id is stored under "game_id", the key read by readIntentData and onNewIntent.
     */
    public static void goGameDetail(Activity activity, long gameId){
        Bundle inBundle = new Bundle();
        inBundle.putLong("game_id", gameId);
        Navigator.startActivity(activity, GameDetailActivity.class, inBundle);
    }

    private void readIntentData(Bundle savedInstanceState) {
        Bundle bundle;
        // On first launch the id comes from the intent extras, and after recreation it comes from
        // the bundle written by onSaveInstanceState; Bundle.getLong returns 0 when the key is
        // absent.
        if(savedInstanceState == null) {
            bundle = getIntent().getExtras();

        } else {
            bundle = savedInstanceState;
        }
        long gameId = bundle.getLong("game_id");
        mJGameInfo = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGameInfo(gameId);
        // The header and footer must exist before setupTitleBar, because setupRecommendList
        // attaches the header and setRecommendList adds the footer.
        mHeaderView = new GameDetailHeaderView(this, gameId);
        mFooterView = new GameDetailFooterView(this);
        setupTitleBar();
    }
// todo 游戏的推荐列表应该是怎样取数据的？
    private void subscribeRecommendGroups(){
        //请求推荐相关的公会
        KvoBinder.bindKvo(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGroupData(mJGameInfo.gameid),
                "recommendGroups", this, BindMethods.recommendListMethod);
        // The binding above is registered before either request is sent; the ranking request
        // passes a null callback.
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGroups(mJGameInfo.gameid, "recommendGroups", RequestManager.NO_OP_CALLBACK);
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGroups(mJGameInfo.gameid, "rankingGroups", null);
    }

    private void setupTitleBar() {
        mTitleBar = (TitleBar)findViewById(R.id.detail_titleBar);
        mTitleBar.setTitle(mJGameInfo.name);

        // setupRecommendList must come before setupRefreshMode, which dereferences
        // mRecommendListView.
        setupRecommendList();
        setupRefreshMode();
    }

    private void setupRefreshMode() {
        mRecommendListView.setMode(PullToRefreshBase.Mode.BOTH);

        mRecommendListView.setOnRefreshListener(new GameDetailRefreshListener(this));
    }

    private void setupRecommendList() {
        // On the first call this builds the list, adapter and header; later calls only end the
        // refresh animation. In both cases the list is added to the root view.
        if(mRecommendListView == null){
            mRecommendListView = new MainTopicListView(this);
            MainTopicListEmptyView emptyView = new MainTopicListEmptyView(this);
            emptyView.setOnClickListener(new GameDetailEmptyClickListener(this));
            mAdapterRecommend = new RecommendGuildListAdapter(this, this, GameRecommendGuildListItem.class);
            mRecommendListView.getRefreshableView().addHeaderView(mHeaderView);
            mRecommendListView.setAdapter(mAdapterRecommend);
        }else{
            mRecommendListView.onRefreshComplete();
        }
        ((ViewGroup)mRootView).addView(mRecommendListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }
    public void setRecommendList(KvoPagedList<JDb.JGroupInfo> groupKvoList){
        if(mAdapterRecommend != null){
            mAdapterRecommend.setDatas(groupKvoList);
        }
        // A page of fewer than 20 items drops the footer here.
        if(groupKvoList.size() < 20 ){
            if(mFooterView != null) {
                mRecommendListView.getRefreshableView().removeFooterView(mFooterView);
            }
        }

        // Traced: 20 items, or 8 items with hasMore false, ends in mode PULL_FROM_START with the
        // footer re-added; 12 items with hasMore true ends in mode BOTH with no footer.
        if(groupKvoList.size() == 20 || !groupKvoList.hasMore()){
            mRecommendListView.onRefreshComplete();
            mRecommendListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The footer is removed first so that the addFooterView below never attaches it twice.
            if(mFooterView != null) {
                mRecommendListView.getRefreshableView().removeFooterView(mFooterView);
            }
            mRecommendListView.getRefreshableView().addFooterView(mFooterView);
        }else{
            mRecommendListView.onRefreshComplete();
            mRecommendListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * These static accessors return the private game info and list view of the given instance.
     */
    public static JDb.JGameInfo getGameInfo(GameDetailActivity instance) {
        return instance.mJGameInfo;
    }

    public static MainTopicListView getRecommendListView(GameDetailActivity instance) {
        return instance.mRecommendListView;
    }

}
