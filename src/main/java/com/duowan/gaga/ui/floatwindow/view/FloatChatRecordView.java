/*
 * Push-to-talk button for voice messages in the floating chat. A touch down starts recording for
 * the current flag and chat id. Moving the finger above the view's top edge switches to cancel
 * mode, and lifting the finger either finishes or cancels the recording. The view's enabled state
 * doubles as the "recording" marker: it is disabled while recording and re-enabled by resetView.
 * Recorder state events for the same chat drive resetView and the RecordingListener callbacks.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.audio.AudioRecordModuleData;
import com.duowan.gagax.R;

import unnamed.EventCenter;
import unnamed.LogHelper;
import unnamed.Logger;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ToastUtil;

public class FloatChatRecordView extends TextView {
	private long mChatId;
	private int mFlag;
	private RecordingListener mListener;
	/**
	 * Screen y of the view's top edge, taken from the global visible rect; the send and cancel
	 * split is measured against it.
	 */
	private int mViewTop = 0;
	/**
	 * True while lifting the finger would send the recording, and false when it would cancel.
	 */
	private boolean mIsSendVoice = true;

	public interface RecordingListener {
		public void onRecordStart();

		public void onRecordCancelSend();

		public void onRecordError();

		public void onRecordStop();
	}

	public void setOnRecordingListener(RecordingListener listener) {
		this.mListener = listener;
	}

	public FloatChatRecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public FloatChatRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FloatChatRecordView(Context context) {
		super(context);
		init();
	}

	private void init() {
		mChatId = -1L;
		mFlag = -1;
		resetView();
	}

	public void setChatId(int flag, long chatId) {
		mFlag = flag;
		mChatId = chatId;
		resetView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		final float curX = event.getRawX();
		final float curY = event.getRawY();

		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		int pointCount = event.getPointerCount();

		// TouchEvent Sequence:
		// down move move move up
		if (pointCount > 1) {
			Logger.error(this, "float record touch potionter count > 1");
			ret = super.onTouchEvent(event);
		} else {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				startRecording();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopRecording();
				break;
			case MotionEvent.ACTION_MOVE:
				updateSendMode(curX, curY);
				break;
			default:
				ret = super.onTouchEvent(event);
				break;
			}
		}

		return ret;
	}

	private void startRecording() {
		// A disabled view is already recording, so a second down event cannot start a second
		// recording.
		if (isEnabled()) {
			setEnabled(false);
			mIsSendVoice = true;
			Rect rect = new Rect();
			getGlobalVisibleRect(rect);
			mViewTop = rect.top;
			setBackgroundResource(R.drawable.float_toolbar_recording_text_press);
			setText(R.string.recording);

			LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).startRecord(mFlag, mChatId);
		}
	}

	private void updateSendMode(float x, float y) {
		if (!isEnabled()) {
			// Raw y at or below the top edge keeps sending. Example: with the top at 800, a y of
			// 750 switches to cancel, and each change calls the listener only once.
			boolean isSendVoice = (y >= mViewTop) ? true : false;
			if (isSendVoice != mIsSendVoice) {
				mIsSendVoice = isSendVoice;
				if (mListener != null) {
					if (mIsSendVoice) {
						mListener.onRecordStart();
					} else {
						mListener.onRecordCancelSend();
					}
				}
			}
		}
	}

	private void stopRecording() {
		// The listener hears onRecordStop even when no recording was started.
		if (mListener != null) {
			mListener.onRecordStop();
		}

		// Finish or cancel is only sent while recording, meaning while the view is disabled.
		if (!isEnabled()) {
			if (mIsSendVoice) {
				LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).finish();
			} else {
				LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).cancel();
			}
		}
		resetView();
	}

	@FwEventAnnotation(event = "E_AudioRecord_State_Change", mainThread = true)
	public void onRecordStateChanged(EventCenter.EventArgs arg) {
		// The arguments are the chat id (Long), the flag (Integer) and the recorder state, in that
		// order.
		Object[] unwrapArg = EventCenter.EventArgs.argsOf(arg);
		long msgId = (Long) unwrapArg[0];
		int msgFlag = (Integer) unwrapArg[1];
		// Events for another chat, or any event while no chat is set, only reset the view.
		if (msgId == mChatId && msgFlag == mFlag && mChatId != -1L) {
			AudioRecordModuleData.AudioRecordState state = (AudioRecordModuleData.AudioRecordState) unwrapArg[2];
			switch (state) {
			case RECORD_STATE_NONE:
				resetView();
				break;
			case RECORD_STATE_START:
				notifyRecordStart();
				break;
			case RECORD_STATE_STOP:
				notifyRecordStop();
				break;
			case RECORD_STATE_ERROR:
				notifyRecordError();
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

	/**
	 * Restores the idle look and re-enables the view, which also clears the recording marker.
	 */
	private void resetView() {
		setBackgroundDrawable(null);
		setText(R.string.float_toolbar_recording_text);
		setEnabled(true);
	}

	private void notifyRecordStart() {
		if (mListener != null) {
			mListener.onRecordStart();
		}
	}

	private void notifyRecordStop() {
		resetView();
		if (mListener != null) {
			mListener.onRecordStop();
		}
	}

	private void notifyRecordError() {
		resetView();
		if (mListener != null) {
			mListener.onRecordError();
		}

	}

	public void onRecordReachMaxTime() {
		resetView();
		if (mListener != null) {
			mListener.onRecordStop();
		}
		ToastUtil.showToastRes(R.string.record_time_limit);
	}

	public void onRecordTimeTooShort() {
		resetView();
		if (mListener != null) {
			mListener.onRecordStop();
		}
		ToastUtil.showToastRes(R.string.record_time_too_short);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Rect rect = new Rect();
		this.getGlobalVisibleRect(rect);

		mViewTop = rect.top;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		resetView();
		LogHelper.logDebug(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LogHelper.logError(this);

		// Detaching from the window releases the recorder.
		LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).releaseRecorder();
	}

	/**
	 * Clears the listener and the chat, so later state events only reset the view.
	 */
	public void release() {
		setOnRecordingListener(null);
		mFlag = -1;
		mChatId = -1L;
	}
}
