/*
 * Input bar of the floating chat. It holds a text field, a send button, a record toggle and a
 * FloatChatRecordView. The toggle uses the record button's background level to switch between
 * typing and push-to-talk. Sending trims the input and passes a new text message to the group or
 * user message handler, depending on the flag. The flag and chat id come from setChatId, which
 * also passes them on to the record view.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.EventCenter;
import unnamed.FloatChatToolBarFirstClickListener;
import unnamed.FloatChatToolBarSecondClickListener;
import unnamed.LogHelper;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ToastUtil;

public class FloatChatToolBar extends RelativeLayout {

	private int mMsgFlag;
	private long mChatId;
	private EditText mInput;
	private View mSendBtn;
	private View mRecorderBtn;
	private FloatChatRecordView mRecordText;

	/**
	 * Static entry points so the separate click listener classes can reach the private send and
	 * toggle methods.
	 */
	public static void performSend(FloatChatToolBar bar) {
		bar.sendTextMessage();
	}

	public static void performToggleRecordMode(FloatChatToolBar bar) {
		bar.toggleRecordMode();
	}

	public FloatChatToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public FloatChatToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FloatChatToolBar(Context context) {
		super(context);
		init();
	}

	private void init() {
		mMsgFlag = -1;
		mChatId = -1L;

		initViews();
		bindListeners();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.float_toolbar_view, this);
		mInput = (EditText) findViewById(R.id.float_toolbar_input);
		mSendBtn = findViewById(R.id.float_toolbar_send);
		mRecorderBtn = findViewById(R.id.float_toolbar_recorder);
		mRecordText = (FloatChatRecordView) findViewById(R.id.float_toolbar_recording_text);
	}

	public void setOnRecordListener(FloatChatRecordView.RecordingListener l){
		mRecordText.setOnRecordingListener(l);
	}
	
	private void bindListeners() {
		mSendBtn.setOnClickListener(new FloatChatToolBarFirstClickListener(this));
		mRecorderBtn.setOnClickListener(new FloatChatToolBarSecondClickListener(this));
	}

	private void toggleRecordMode() {
		// Background level 0 is text mode and level 1 is record mode; the input is disabled while
		// the record view is visible.
		if (mRecorderBtn.getBackground().getLevel() == 0) {
			mRecorderBtn.getBackground().setLevel(1);
			mInput.setEnabled(false);
			mRecordText.setVisibility(View.VISIBLE);
		} else {
			mRecorderBtn.getBackground().setLevel(0);
			mInput.setEnabled(true);
			mRecordText.setVisibility(View.GONE);
		}
	}

	public void setChatId(int msgFlag, long chatId) {
		mMsgFlag = msgFlag;
		mChatId = chatId;
		mRecordText.setChatId(msgFlag, chatId);
	}

	private void sendTextMessage() {
		String content = mInput.getText().toString().trim();
		// Input that is only whitespace trims to empty, so it shows a toast and nothing is sent.
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToastRes(R.string.empty_message_error);
		} else {
			// Flag 1 goes to the guild message handler and flag 2 to the user message handler; any
			// other flag sends nothing, but the input is still cleared.
			switch(mMsgFlag){
			case 1:
				LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(ChatMessage.createMessage(MessageTypes.MessageSubType.MessageSubType_Text, null, content, mChatId, mMsgFlag, -1L));
				break;
			case 2:
				LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).onNewMessage(ChatMessage.createMessage(MessageTypes.MessageSubType.MessageSubType_Text, null, content, mChatId, mMsgFlag, -1L));
				break;
			}
			
			mInput.setText("");
		}
	}

	@FwEventAnnotation(event = "E_GuildMsg_AddUserHyperLink")
	public void addUserHyperLink(EventCenter.EventArgs args) {
		Object[] unwrapArgs = EventCenter.EventArgs.argsOf(args);
		ChatMessage msg = (ChatMessage) unwrapArgs[0];
		// Only mentions for the chat this bar is showing are taken, matched by group id and flags.
		if (msg.groupId == mChatId && mMsgFlag == msg.flags) {
			// min and max put the selection in order even when it was dragged backwards, so a
			// selection from 7 to 3 replaces 3 to 7; with no selection, start equals end and the
			// text is inserted at the cursor.
			int start = Math.min(mInput.getSelectionStart(), mInput.getSelectionEnd());
			int end = Math.max(mInput.getSelectionStart(), mInput.getSelectionEnd());
			mInput.getText().replace(start, end, "@" + msg.userInfo.nickname + " ");
		}
	}

	/**
	 * Only logs; no events are registered here.
	 */
	private void registerEvents() {
		LogHelper.logDebug(this);
	}

	private void unregisterEvents() {
		LogHelper.logError(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerEvents();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterEvents();
	}

	/**
	 * Clears the record view's chat and its listener, so recorder events no longer reach this
	 * bar's owner.
	 */
	public void release() {
		mRecordText.release();
		setOnRecordListener(null);
	}
}
