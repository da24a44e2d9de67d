/*
 * Wraps the pull-to-refresh list around a ChatRealListView and a ChatMsgListAdapter created at
 * construction. Each change to the inherent or sending message list goes through updateListState.
 * That method allows pulling only while the adapter reports leading messages, decides whether to
 * post a scroll to the end, and may register with the guild message handler when few items are
 * loaded. After release, both setters do nothing.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import unnamed.ChatMessage;
import unnamed.ChatMsgListAdapter;
import unnamed.ModuleCallbacks;
import unnamed.RequestManager;
import unnamed.PullDownScrollRunnable;
import unnamed.LogTags;

public class ChatPullDownListView extends PullToRefreshListView {

	private ChatRealListView mListView;
	private ChatMsgListAdapter mAdapter = null;

	/**
	 * Reset at the start of every updateListState and set true just before the scroll runnable is
	 * posted; others read or change it through the static accessors.
	 */
	private boolean mIsDataSetChange;

	/**
	 * Visible count recorded by the previous updateListState, used to tell growth from shrinking.
	 */
	private int mPreCount = 0;

	/**
	 * Newest message seen by the previous update; compared with the current one to detect appended
	 * items.
	 */
	private ChatMessage mPreLastMsg;

	public static ChatRealListView getListView(ChatPullDownListView view) {
		return view.mListView;
	}

	public static boolean setDataSetChange(ChatPullDownListView view, boolean isDataSetChange) {
		view.mIsDataSetChange = isDataSetChange;
		return isDataSetChange;
	}

	public static boolean isDataSetChange(ChatPullDownListView view) {
		return view.mIsDataSetChange;
	}

	public static ChatMsgListAdapter getMsgAdapter(ChatPullDownListView view) {
		return view.mAdapter;
	}

	public ChatPullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();
	}

	public ChatPullDownListView(Context context) {
		super(context);
		initData();
	}

	private void initData() {
		mIsDataSetChange = false;

		initPullToRefresh();
	}

	private void initPullToRefresh() {
		setMode(Mode.PULL_FROM_START);
		setPullToRefreshOverScrollEnabled(false);
		setEmptyView(null);
		getLoadingLayoutProxy().setPullLabel(getContext().getString(R.string.chat_pull_to_refresh_pull_label));
		getLoadingLayoutProxy().setReleaseLabel(getContext().getString(R.string.chat_pull_to_refresh_release_label));
		getLoadingLayoutProxy().setRefreshingLabel(
				getContext().getString(R.string.chat_pull_to_refresh_refreshing_label));

		mAdapter = new ChatMsgListAdapter(getContext());
		setAdapter(mAdapter);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The pull-to-refresh base calls this to build its inner list; keeping the instance lets
		// updateListState ask it whether the user is near the end.
		mListView = new ChatRealListView(context);

		return mListView;
	}

	public void setInherentMsgList(List<ChatMessage> msgList) {
		if (mAdapter != null) {
			mAdapter.setInherentMsgList(msgList);
			updateListState();
		}
	}

	public void setMessageSendingCache(List<ChatMessage> msgList) {
		if (mAdapter != null) {
			mAdapter.setSendingMsgList(msgList);
			updateListState();
		}
	}

	private void updateListState() {
		mIsDataSetChange = false;
		// Pulling for earlier messages is allowed only while the adapter says there are leading
		// messages; otherwise it is disabled.
		final Mode listMode = mAdapter.hasLeadingMessage() ? Mode.PULL_FROM_START : Mode.DISABLED;
		setMode(listMode);

		final int curCount = mAdapter.getVisibleCount();

		if (0 != curCount) {
			// Uses getCount rather than the visible count, taking the adapter's final item as the
			// newest message.
			ChatMessage curLastMsg = mAdapter.getMsg(mAdapter.getCount() - 1);
			// Scrolls only when the list is idle near its end and the count did not drop. It then
			// fires if there was no earlier last message, the last message changed, or the count
			// is unchanged. For example, counts 10 then 12 with a new tail message post the
			// scroll, while 12 then 10 never do.
			if (mListView.isScrollToEnd() && mPreCount <= curCount) {
				if (mPreLastMsg == null || !mPreLastMsg.equals(curLastMsg) || mPreCount == curCount) {
					mIsDataSetChange = true;
					Ln.postOnThread(Ln.RunnbaleThread.MainThread,
							new PullDownScrollRunnable(this));
				}
			}
			mPreLastMsg = curLastMsg;

			// With fewer than 9 items, pulling enabled and the user online, a listener with a null
			// callback is added to the guild message handler.
			if (listMode == Mode.PULL_FROM_START && mAdapter.getCount() < 9 && Ln.isLoggedOnline()) {
				LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class)
						.addListener((RequestManager.RequestCallback) null);
			}
		}

		// Stored even when the count is zero, so an emptied list restarts the growth check from 0.
		mPreCount = curCount;
	}

	public void release() {
		// Clears the scroll listener, detaches the adapter and frees it; nulling mAdapter makes
		// later setter calls skip their work.
		setOnScrollListener(null);

		if (mListView != null) {
			setAdapter(null);
			mListView = null;
		}

		if (mAdapter != null) {
			mAdapter.release();
			mAdapter = null;
		}

		mPreLastMsg = null;
	}
}
