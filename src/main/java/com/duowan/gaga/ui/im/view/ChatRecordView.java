/*
 * Hold-to-talk button for voice messages. A single-finger press starts recording through the audio
 * record handler, using the current flag and chat id. Dragging above the button's top edge
 * switches the tip to cancel, and releasing either finishes or cancels. While recording the view
 * is disabled, and the touch steps use that disabled state to know a recording is under way.
 * Record state events for the bound chat drive the tip window; events for any other chat just
 * reset the button.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.audio.AudioRecordModuleData;
import com.duowan.gagax.R;

import unnamed.EventCenter;
import unnamed.LogHelper;
import unnamed.Logger;
import unnamed.ModuleCallbacks;
import unnamed.RecordTipWindow;
import unnamed.RecordViewCloseRunnable;
import unnamed.RecordViewDismissRunnable;
import unnamed.ToastUtil;
import unnamed.LogTags;

public class ChatRecordView extends TextView {
	/**
	 * Both stay -1 until setChatId; while the chat id is -1, every state event only resets the
	 * view.
	 */
	private long mChatId;
	private int mFlag;

	/**
	 * Screen y of the view's top edge; touches above it mean cancel.
	 */
	private int mViewTop = 0;

	/**
	 * Whether a release now sends (true) or cancels (false) the recording.
	 */
	private boolean mIsSendVoice = true;

	public ChatRecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resetState();
	}

	public ChatRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resetState();
	}

	public ChatRecordView(Context context) {
		super(context);
		resetState();
	}

	private void resetState() {
		mChatId = -1;
		mFlag = -1;
		initView();
	}

	private void initView() {
		setBackgroundResource(R.drawable.background_chat_input);
		setTextColor(0xFF1379E0);
		setTextSize(17.0F);
		setText(R.string.press_start_audiorecord);
		setGravity(Gravity.CENTER);
	}

	public void setChatId(int flag, long chatId) {
		mFlag = flag;
		mChatId = chatId;
		// Also re-enables the view, so any recording in progress is no longer marked as running.
		resetView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final float x = event.getRawX();
		final float y = event.getRawY();
		// Masking drops the pointer index bits so the switch matches the plain action.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		boolean handled = true;
		// Multi-touch events skip recording and fall through to the default TextView handling.
		if (event.getPointerCount() > 1) {
			Logger.warn(this, "record touch potionter count > 1");
			handled = super.onTouchEvent(event);
		} else {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				startRecord();
				break;
			// UP and CANCEL both go to stopRecord, which picks finish or cancel from mIsSendVoice.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopRecord();
				break;
			case MotionEvent.ACTION_MOVE:
				updateVoiceMode(x, y);
				break;
			default:
				handled = super.onTouchEvent(event);
				break;
			}
		}

		return handled;
	}

	private void startRecord() {
		// The enabled check blocks a second start while a recording runs; setEnabled(false) below
		// marks the recording as running.
		if (isEnabled()) {
			mIsSendVoice = true;
			Rect rect = new Rect();
			getGlobalVisibleRect(rect);
			// Refreshed at press time so the move test compares against the current screen
			// position.
			mViewTop = rect.top;
			setEnabled(false);
			setBackgroundResource(R.drawable.voice_rcd_btn_pressed);
			setText(R.string.release_stop_audiorecord);
			LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).startRecord(mFlag, mChatId);
		}
	}

	private void updateVoiceMode(float x, float y) {
		if (!isEnabled()) {
			// Raw y is in screen coordinates, like mViewTop. A finger at or below the top keeps
			// sending; one above it cancels. With a top of 1500, y 1400 switches to the cancel
			// tip. The tip changes only when the choice flips.
			boolean isSend = y >= mViewTop;
			if (isSend != mIsSendVoice) {
				mIsSendVoice = isSend;
				if (mIsSendVoice) {
					RecordTipWindow.getInstance(getContext()).showSendTip();
				} else {
					RecordTipWindow.getInstance(getContext()).showCancelTip();
				}
			}
		}
	}

	private void stopRecord() {
		// The tip is closed on every release, even when no recording was running.
		RecordTipWindow.dismiss();
		// Only a disabled view, set in startRecord, has a recording to finish or cancel; resetView
		// then enables it again.
		if (!isEnabled()) {
			if (mIsSendVoice) {
				LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).finish();
			} else {
				LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).cancel();
			}
		}
		resetView();
	}

	private void resetView() {
		setBackgroundResource(R.drawable.background_chat_input);
		setText(R.string.press_start_audiorecord);
		setEnabled(true);
	}

	/**
	 * Runs on the main thread for each audio record state change event.
	 */
	@FwEventAnnotation(event = "E_AudioRecord_State_Change", mainThread = true)
	public void onRecordStateChanged(EventCenter.EventArgs args) {
		// Arguments are chat id, flag and state, in that order; the ids are unboxed when compared
		// with the stored values.
		Object _args[] = EventCenter.EventArgs.argsOf(args);
		Long chatId = (Long) _args[0];
		Integer flag = (Integer) _args[1];
		// An event belongs to this view only when both ids match and a chat has been bound; every
		// other event resets the button.
		if (chatId == mChatId && flag == mFlag && mChatId != -1) {
			AudioRecordModuleData.AudioRecordState state = (AudioRecordModuleData.AudioRecordState) _args[2];
			switch (state) {
			case RECORD_STATE_NONE:
				resetView();
				break;
			case RECORD_STATE_START:
				onRecordStart();
				break;
			case RECORD_STATE_STOP:
				onRecordStop();
				break;
			case RECORD_STATE_ERROR:
				onRecordError();
				break;
			case RECORD_STATE_ERROR_REACH_MAX_TIME:
				onRecordReachMaxTime();
				break;
			case RECORD_STATE_ERROR_TIME_TOO_SHORT:
				onRecordTimeTooShort();
				break;
			default:
				break;
			}
		} else {
			resetView();
		}
	}

	public void onRecordStart() {
		RecordTipWindow.getInstance(getContext()).showSendTip();
	}

	public void onRecordStop() {
		resetView();
		RecordTipWindow.dismiss();
	}

	public void onRecordError() {
		resetView();
		RecordTipWindow.getInstance(getContext()).showErrorTip();
		// After 1000 ms a RecordViewCloseRunnable built with this view runs on the main thread.
		Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread,
				new RecordViewCloseRunnable(this), 1000L);
	}

	public void onRecordReachMaxTime() {
		resetView();
		RecordTipWindow.dismiss();
		ToastUtil.showToastRes(R.string.record_time_limit);
	}

	public void onRecordTimeTooShort() {
		resetView();
		RecordTipWindow.getInstance(getContext()).showAbandonTip();
		// After 1000 ms a RecordViewDismissRunnable built with this view runs on the main thread.
		Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread,
				new RecordViewDismissRunnable(this), 1000L);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		Rect rect = new Rect();
		getGlobalVisibleRect(rect);
		// Keeps the edge current after a resize, so cancel detection uses the new position.
		mViewTop = rect.top;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			LogHelper.logDebug(this);
		} else {
			LogHelper.logError(this);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach starts from the idle text, background and enabled state.
		resetView();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// On detach the audio handler is asked to release its recorder, whether or not a recording
		// ran.
		LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).releaseRecorder();
	}
}
