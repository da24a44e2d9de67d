/*
 * Shows the recommended guilds for one game. The game id comes from the saved state or the intent
 * and is used to look up the game info. The title bar and a pull-to-refresh list, open in both
 * directions, are then built. bindGroups binds the game's group data under "recommendGroups"
 * through KvoBinder with BindMethods.recommendListMethod, then requests that list. onDestroy
 * unbinds with identical arguments. setRecommendList replaces the adapter data whenever it is
 * called.
 */
package com.duowan.gaga.ui.forum;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.game.view.GameRecommendGuildListItem;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.topic.view.MainTopicListEmptyView;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import unnamed.BindMethods;
import unnamed.ForumGuildAdapter;
import unnamed.ForumGuildEmptyClickListener;
import unnamed.ForumGuildRefreshListener;
import unnamed.ItemAdapter;
import unnamed.KvoBinder;
import unnamed.KvoPagedList;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.RequestManager;

public class ForumGuildActivity extends GActivity {

	private JDb.JGameInfo mJGameInfo;
	private TitleBar mTitleBar;
	private MainTopicListView mRecommendListView;
	private ItemAdapter<JDb.JGroupInfo> mAdapterRecommend;
	private View mRootView;

	public static JDb.JGameInfo getGameInfo(ForumGuildActivity activity) {
		return activity.mJGameInfo;
	}

	public static MainTopicListView getRecommendListView(ForumGuildActivity activity) {
		return activity.mRecommendListView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_guild_list_activity);
		// The first child of the content frame, which is the inflated layout's root. The list is
		// added to it.
		mRootView = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
		loadGameInfo(savedInstanceState);
		bindGroups();
	}

	@Override
	protected void onDestroy() {
		// These arguments must match those of bindKvo in bindGroups: the same data object, key,
		// target and method. mJGameInfo must be non-null here.
		KvoBinder.unbindKvo(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGroupData(mJGameInfo.gameid), "recommendGroups", this, BindMethods.recommendListMethod);
		super.onDestroy();
	}

	private void loadGameInfo(Bundle savedInstanceState) {
		// A saved state takes priority over the intent; both must carry game_id. The id is
		// written to the saved state in onSaveInstanceState.
		long gameid = (savedInstanceState == null ? getIntent().getExtras() : savedInstanceState).getLong("game_id");
		mJGameInfo = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGameInfo(gameid);
		initTitleBar();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the id lets a recreated activity restore it from the saved state instead of the
		// intent.
		outState.putLong("game_id", mJGameInfo.gameid);
	}

	private void bindGroups() {
		// The binding is made before the request, so an update caused by that request arrives
		// after this activity is bound.
		KvoBinder.bindKvo(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGroupData(mJGameInfo.gameid), "recommendGroups", this, BindMethods.recommendListMethod);
		LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGroups(mJGameInfo.gameid, "recommendGroups", RequestManager.NO_OP_CALLBACK);
	}

	/**
	 * The title bar, the list and then the refresh listener are set up in that order, because
	 * bindRefresh needs the list to exist.
	 */
	private void initTitleBar(){
		mTitleBar = (TitleBar) findViewById(R.id.detail_titleBar);
		mTitleBar.setTitle(R.string.forum_guild);
		initRecommendList();
		bindRefresh();
	}

	private void initRecommendList() {
		// The first call creates the list and its adapter. Later calls only end a running refresh.
		// In both cases the list is then added to the root view.
		if (mRecommendListView == null) {
			mRecommendListView = new MainTopicListView(this);
			MainTopicListEmptyView emptyView = new MainTopicListEmptyView(this);
			emptyView.setOnClickListener(new ForumGuildEmptyClickListener(this));
			mAdapterRecommend = new ForumGuildAdapter(this, this, GameRecommendGuildListItem.class);
			mRecommendListView.setAdapter(mAdapterRecommend);
		}else{
			mRecommendListView.onRefreshComplete();
		}
		((ViewGroup)mRootView).addView(mRecommendListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void bindRefresh(){
		// BOTH allows pulling from the top and from the bottom of the list.
		mRecommendListView.setMode(PullToRefreshBase.Mode.BOTH);
		mRecommendListView.setOnRefreshListener(new ForumGuildRefreshListener(this));
	}

	public void setRecommendList(KvoPagedList<JDb.JGroupInfo> datas){
		// The adapter exists only after initRecommendList, so earlier calls are ignored.
		if(mAdapterRecommend!=null){
			mAdapterRecommend.setDatas(datas);
		}
	}

}
