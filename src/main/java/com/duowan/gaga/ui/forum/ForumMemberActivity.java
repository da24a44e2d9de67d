/*
 * Shows the member list of one guild. The guild id comes from the saved state or the intent under
 * "guild_id" and is used to fetch that guild's member data object. The list is built with
 * pull-to-refresh turned off, so it changes only through updates. The member data is registered
 * under "groupMember" in a ListenerRegistry. setRecommendList, declared for mMemberList changes on
 * the main thread, replaces the adapter data. onDestroy clears the registry and detaches the
 * adapter.
 */
package com.duowan.gaga.ui.forum;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.forum.view.ForumMemberListItem;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import unnamed.ForumMemberAdapter;
import unnamed.GroupMemberList;
import unnamed.ItemAdapter;
import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ForumMemberActivity extends GActivity{

	private TitleBar mTitleBar;
	private View mRootView;
	private MainTopicListView mListView;
	private ItemAdapter<JDb.JGroupMember> mAdapter;
	private GroupMemberList mMemberInfo;
	/**
	 * Created during field initialization, so it is never null. It is cleared in onDestroy.
	 */
	private ListenerRegistry mBinder = new ListenerRegistry(this);
	private long mGuildId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_manage_list);
		mRootView = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
		loadMemberInfo(savedInstanceState);
		bindMemberInfo();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the id lets a recreated activity read it back in loadMemberInfo instead of from
		// the intent.
		outState.putLong("guild_id", mGuildId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the registry stops further member updates from reaching this activity.
		mBinder.clearListeners();
		if(mListView!=null){
			mListView.setAdapter(null);
			mListView = null;
		}
		if(mAdapter!=null){
			mAdapter.setDatas((ArrayList<JDb.JGroupMember>) null);
			mAdapter = null;
		}
	}

	private void loadMemberInfo(Bundle savedInstanceState) {
		// The saved state takes priority over the intent, and getExtras must be non-null on first
		// launch. A missing key yields 0.
		long guildId = (savedInstanceState == null ? getIntent().getExtras() : savedInstanceState).getLong("guild_id");
		mGuildId = guildId;
		mMemberInfo = LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).getGroupData(guildId);
		initTitleBar();
	}

	@SuppressWarnings("deprecation")
	private void initTitleBar(){
		mTitleBar = (TitleBar) findViewById(R.id.detail_titleBar);
		mTitleBar.setTitle(R.string.forum_manage);
		initListView();
		// Pull-to-refresh is switched off here, after initListView has created the list.
		disableRefresh();
	}

	private void bindMemberInfo() {
		mBinder.setListener("groupMember", mMemberInfo);
	}

	private void initListView() {
		if (mListView == null) {
			mListView = new MainTopicListView(this);
			mAdapter = new ForumMemberAdapter(this, this, ForumMemberListItem.class);
			mListView.setAdapter(mAdapter);
		}else{
			mListView.onRefreshComplete();
		}
		((ViewGroup) mRootView).addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void disableRefresh(){
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}


	@KvoAnnotation(name = "mMemberList", targetClass = GroupMemberList.class, mainThread = true)
	public void setRecommendList(Kvo.KvoEvent event){
		// A null newValue is ignored, so the list keeps showing the last members it received.
		if(event.newValue!=null){
			ArrayList<JDb.JGroupMember> datas = (ArrayList<JDb.JGroupMember>) event.newValue;
			mAdapter.setDatas(datas);
		}
	}
}
