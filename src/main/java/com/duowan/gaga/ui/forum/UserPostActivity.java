/*
 * Shows the topics posted by one user, whose uid comes in the "user_id" extra that goUserPost
 * supplies. onCreate checks the uid, builds a titled pull-to-refresh list and binds to the user's
 * member cache. The "ownedTopics" property of that cache feeds setUserPost, which hands the paged
 * list to the adapter. refreshPosts runs the same load with a network callback, and onDestroy
 * unbinds and releases the adapter.
 */
package com.duowan.gaga.ui.forum;

import android.app.Activity;
import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.forum.view.ForumListItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import unnamed.GroupDataKvo;
import unnamed.Kvo;
import unnamed.KvoPagedList;
import unnamed.LoadMoreAdapter;
import unnamed.ModuleCallbacks;
import unnamed.RequestManager;
import unnamed.Navigator;
import unnamed.ToastUtil;
import unnamed.UserPostNetCallback;
import unnamed.UserPostRefreshListener;
import unnamed.UserPostTopicAdapter;
import unnamed.LogTags;

public class UserPostActivity extends GActivity {
	private LoadMoreAdapter<JDb.JGroupInfo> mAdapter;
	private MainTopicListView mListView;
	private long mUid;

	public static void refreshPosts(UserPostActivity activity) {
		activity.loadUserPosts();
	}

	public static long getUid(UserPostActivity activity) {
		return activity.mUid;
	}

	public static MainTopicListView getListView(UserPostActivity activity) {
		return activity.mListView;
	}

	public static void goUserPost(Activity context, long uid) {
		Bundle b = new Bundle();
		b.putLong("user_id", uid);
		Navigator.startActivity(context, UserPostActivity.class, b);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	private void initData() {
		mUid = getIntent().getLongExtra("user_id", -1);

		// -1 is the default when the extra is missing. In that case the activity shows a toast and
		// finishes without building any views.
		if (mUid == -1) {
			ToastUtil.showToastRes(R.string.wrong_uid);
			finish();
		} else {
			initView();
			bindData();
		}
	}

	private void initView() {
		setContentView(R.layout.activity_user_post);

		String who;

		// The title says "me" for the logged-in user. Otherwise it picks he or she from the cached
		// user's sex, and any sex value other than 1 gives "he".
		if (mUid == Ln.getLoginUid()) {
			who = getString(R.string.me);
		} else {
			JDb.JUserInfo userInfo = JDb.JUserInfo.userInfoByUid(mUid, null);

			if (userInfo.sex != 1) {
				who = getString(R.string.he);
			} else {
				who = getString(R.string.she);
			}
		}

		getTitleBar().setTitle(String.format(getString(R.string.user_post), who));

		mListView = (MainTopicListView) findViewById(R.id.aup_list);
		// Only pulling from the start is enabled. It triggers the refresh listener.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(new UserPostRefreshListener(this));

		mAdapter = new UserPostTopicAdapter(this, this, ForumListItem.class);
		mListView.setAdapter(mAdapter);
	}

	private void loadUserPosts() {
		// Both loads pass the same key, "ownedTopics".hashCode(), which is fixed by the string's
		// content.
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadTopicPage(mUid, "ownedTopics".hashCode(),
			new UserPostNetCallback(this));
	}

	private void bindData() {
		// The initial load passes the no-op callback. Results arrive only through the bound
		// "ownedTopics" property, while a pull-to-refresh uses UserPostNetCallback.
		Kvo.bind(LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMemberCache(mUid), this);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadTopicPage(mUid, "ownedTopics".hashCode(),
			RequestManager.NO_OP_CALLBACK);
	}

	private void unbindData() {
		Kvo.unbind(LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMemberCache(mUid), this);
	}

	@KvoAnnotation(name = "ownedTopics", targetClass = GroupDataKvo.UserGroupsKvo.class, mainThread = true)
	public void setUserPost(Kvo.KvoEvent data) {
		// 添加至列表
		if (mAdapter != null) {
			// The mAdapter check covers events that arrive after onDestroy has cleared it.
			mAdapter.setDatas((KvoPagedList<JDb.JGroupInfo>) data.newValue);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// onDestroy also runs after the early finish for uid -1, when no views exist, which is why
		// the fields are null-checked.
		unbindData();
		if (mListView != null) {
			mListView.setAdapter(null);
			mListView = null;
		}

		if (mAdapter != null) {
			mAdapter.release();
			mAdapter = null;
		}
	}

}
