/*
 * Shows a non-refreshable list of the messages in one group or user chat. setChatId picks the
 * chat, and registerListeners binds two Kvo sources for it: the session's "mList", which feeds the
 * adapter's inherent list, and the message store's "mList", which feeds its sending list. Each
 * update also scrolls the list to the bottom. Binding is redone on attach and undone on detach, in
 * setChatId and in release, always using the current flag and id.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.topic.view.MainTopicListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import unnamed.ChatMessage;
import unnamed.Kvo;
import unnamed.MessageList;
import unnamed.MessageWindow;

public class FloatChatListView extends MainTopicListView {
	/**
	 * -1 means no chat has been chosen yet; listener code does nothing until both this and
	 * mMsgFlag are set.
	 */
	private long mChatId;
	private int mMsgFlag;
	private FloatChatListAdapter mAdapter;

	public FloatChatListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public FloatChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FloatChatListView(Context context) {
		super(context);
		init();
	}

	private void init() {
		mMsgFlag = -1;
		mChatId = -1L;

		setMode(PullToRefreshBase.Mode.DISABLED);

		mAdapter = new FloatChatListAdapter(getContext());
		setAdapter(mAdapter);
	}

	public void setChatId(int msgFlag, long chatId) {
		// Unbinding has to happen before the fields change, because unregisterListeners finds its
		// sources from mMsgFlag and mChatId.
		if (mChatId != -1L) {
			unregisterListeners();
		}
		mMsgFlag = msgFlag;
		mChatId = chatId;
		registerListeners();
	}

	private void registerListeners() {
		if (mMsgFlag != -1 && mChatId != -1L) {
			MessageWindow session = null;
			MessageList messageStore = null;
			// Flag 1 selects the group session and store, and flag 2 the user session and store.
			if (mMsgFlag == 1) {
				session = Ln.getGroupSession(mChatId);
				messageStore = Ln.getMessageListForGroup(mChatId);
			} else if (mMsgFlag == 2) {
				session = Ln.getUserSession(mChatId);
				messageStore = Ln.getMessageListForUser(mChatId);
			}
			Kvo.bind(session, "mList", this, "setMessageContainer");

			Kvo.bind(messageStore, "mList", this, "setMessageSendingCache");
		}

	}

	private void unregisterListeners() {
		if (mMsgFlag != -1 && mChatId != -1L) {
			MessageWindow session = null;
			MessageList messageStore = null;
			if (mMsgFlag == 1) {
				session = Ln.getGroupSession(mChatId);
				messageStore = Ln.getMessageListForGroup(mChatId);
			} else if (mMsgFlag == 2) {
				session = Ln.getUserSession(mChatId);
				messageStore = Ln.getMessageListForUser(mChatId);
			}
			Kvo.unbind(session, "mList", this, "setMessageContainer");
			Kvo.unbind(messageStore, "mList", this, "setMessageSendingCache");
		}

	}

	@SuppressWarnings("unchecked")
	@KvoAnnotation(name = "mList", targetClass = MessageWindow.class, mainThread = true)
	public void setMessageContainer(Kvo.KvoEvent e) {
		if (mAdapter != null) {
			// The new value is expected to be a List of ChatMessage; the cast is unchecked.
			mAdapter.setInherentMsgList((List<ChatMessage>) e.newValue);
			scrollToBottom();
		}

	}

	@SuppressWarnings("unchecked")
	@KvoAnnotation(name = "mList", targetClass = MessageList.class, mainThread = true)
	public void setMessageSendingCache(Kvo.KvoEvent e) {
		if (mAdapter != null) {
			mAdapter.setSendingMsgList((List<ChatMessage>) e.newValue);
			scrollToBottom();
		}
	}

	private void scrollToBottom() {
		ListView listView = getRefreshableView();
		// Aims two positions past the adapter count, so with 10 messages it selects position 12.
		final int lastItemPosition = 1 + mAdapter.getCount() + 1;
		listView.setSelection(lastItemPosition);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Rebinding here lets a view that was detached and then attached again go back to
		// listening to the same chat.
		registerListeners();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterListeners();
	}

	public void release() {
		// Unbinding comes first, while the flag and id still name the chat; they are reset to -1
		// only at the end.
		unregisterListeners();
		setAdapter(null);
		if (mAdapter != null) {
			mAdapter.release();
			mAdapter = null;
		}

		mMsgFlag = -1;
		mChatId = -1L;
	}
}
