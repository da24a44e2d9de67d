/*
 * Shows the child notices of one message-center notice in a list with pull-to-refresh turned off.
 * onCreate posts a load task to the main thread with the saved state or, on a fresh launch, the
 * intent extras, and the static accessors let that task reach initView and loadNotice. initView
 * must run first, because loadNotice puts the adapter on mListView. Once a notice is found, a Kvo
 * binding feeds its "childs" list into setDatas.
 */
package com.duowan.gaga.ui.message;

import android.os.Bundle;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.message.view.ApplyMessageFolderItem;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import unnamed.ApplyFolderLoadTask;
import unnamed.ApplyMessageFolderAdapter;
import unnamed.ItemAdapter;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ApplyMessageFolderActivity extends GFragmentActivity {
	private MainTopicListView mListView;

	private JDb.JMessageCenterNotice mNotice;

	private ItemAdapter<JDb.JMessageCenterNotice> mAdapter;

	// Static accessors used by the load task.
	public static void initView(ApplyMessageFolderActivity activity) {
		activity.initView();
	}

	public static void loadNotice(ApplyMessageFolderActivity activity, String key) {
		activity.loadNotice(key);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null)
			savedInstanceState = getIntent().getExtras();
		loadData(savedInstanceState);

	}

	private void loadData(Bundle bundle) {
		Ln.postOnThread(Ln.RunnbaleThread.MainThread, new ApplyFolderLoadTask(this, bundle));
	}

	private void initView() {
		setContentView(R.layout.activity_apply_message_folder);
		mListView = (MainTopicListView) findViewById(R.id.apmf_listview);
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	/**
	 * A key with no matching notice leaves the list without an adapter and nothing bound.
	 */
	private void loadNotice(String key) {
		mNotice = LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).getNotice(key);
		if (mNotice != null) {
			mAdapter = new ApplyMessageFolderAdapter(this, this,
					ApplyMessageFolderItem.class);
			mListView.setAdapter(mAdapter);
			Kvo.bind(mNotice, this);
		}
	}

	@KvoAnnotation(name = "childs", mainThread = true)
	public void setDatas(Kvo.KvoEvent event) {
		// Events that arrive while no adapter exists are ignored.
		if (mAdapter != null)
			mAdapter.setDatas((List<JDb.JMessageCenterNotice>) event.newValue);
	}

	@Override
	protected void onDestroy() {
		// Unbinds before clearing mNotice, and detaches the adapter from the list before releasing
		// it.
		super.onDestroy();
		if (mNotice != null) {
			Kvo.unbind(mNotice, this);
			mNotice = null;
		}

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
