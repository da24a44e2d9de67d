/*
 * Recording indicator for voice messages sent from the floating ball. startRecord shows an
 * elapsed-time label and animation and asks the audio-record module to record for the chat set by
 * setChatId. The module's E_AudioRecord_State_Change events then drive the UI: start shows 00:01
 * and schedules one-second ticks, while stop, errors, the time limit and too-short recordings hide
 * the indicator. stopRecord asks the module to finish only while mCanSendVoice is still true, and
 * detaching from the window cancels recording.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.audio.AudioRecordModuleData;
import com.duowan.gagax.R;

import unnamed.EventCenter;
import unnamed.FloatVoiceBallRecordUpdater;
import unnamed.LogHelper;
import unnamed.ModuleCallbacks;
import unnamed.ToastUtil;
import unnamed.LogTags;

public class FloatVoiceBallRecordView extends LinearLayout {

    /**
     * A value of -1 means no chat has been set, and state events are then always treated as
     * mismatched.
     */
    private long mChatId;
    private int mMsgFlag;
    private TextView mTimeText;
    private ImageView mRecordAnim;

    private boolean mCanSendVoice;

    /**
     * These static methods expose the private time label, formatter and tick scheduler to other
     * classes.
     */
    public static TextView getTimeText(FloatVoiceBallRecordView view) {
        return view.mTimeText;
    }

    public static String formatTime(FloatVoiceBallRecordView view, int time) {
        return view.formatTime(time);
    }

    public static void postTimeTick(FloatVoiceBallRecordView view, int tick) {
        view.postTimeTick(tick);
    }

    public FloatVoiceBallRecordView(Context context) {
        super(context);
        init();
    }

    public FloatVoiceBallRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatVoiceBallRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mChatId = -1;
        mMsgFlag = -1;
        LayoutInflater.from(getContext()).inflate(R.layout.float_voiceball_record_view, this);
        mTimeText = (TextView) findViewById(R.id.fvrv_time);
        mRecordAnim = (ImageView) findViewById(R.id.fvrv_anim);
    }

    public void setChatId(int msgFlag, long chatId) {
        mMsgFlag = msgFlag;
        mChatId = chatId;
    }

    public void startRecord() {
        showRecordingState();
        // Reset to true on every start; the error and time-limit handlers clear it, so a later
        // stopRecord skips finish. The too-short handler leaves it set.
        mCanSendVoice = true;

        LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).startRecord(mMsgFlag, mChatId);
    }

    public void stopRecord() {
        hideRecordingState();
        if (mCanSendVoice) {
            LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).finish();
        }
    }

    private void showRecordingState() {
        mTimeText.setText(formatTime(0));
        setVisibility(VISIBLE);
        ((AnimationDrawable) mRecordAnim.getBackground()).start();
    }

    private void hideRecordingState() {
        setVisibility(GONE);
        mTimeText.setText(formatTime(0));
        ((AnimationDrawable) mRecordAnim.getBackground()).stop();
    }

    @FwEventAnnotation(event = "E_AudioRecord_State_Change", mainThread = true)
    public void onRecordStateChanged(EventCenter.EventArgs args) {

        Object[] datas = EventCenter.EventArgs.argsOf(args);
        // The event payload must hold the chat id, message flag and state in that order; other
        // types or order fail the casts.
        long chatId = (Long) datas[0];
        int msgFlag = (Integer) datas[1];
        // Events for another chat or flag, or arriving before setChatId, hide the indicator
        // instead of updating it.
        if (chatId != mChatId || msgFlag != mMsgFlag || mChatId == -1) {
            hideRecordingState(); // 收不到正确的通知时，隐藏ui界面
            return;
        }

        AudioRecordModuleData.AudioRecordState state = (AudioRecordModuleData.AudioRecordState) datas[2];
        switch (state) {
            case RECORD_STATE_NONE:
                hideRecordingState();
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
                onRecordTimeLimit();
                break;
            case RECORD_STATE_ERROR_TIME_TOO_SHORT:
                onRecordTooShort();
                break;
        }
    }


    private void onRecordStart() {
        // The label shows one second right away, and the next tick, 2, is posted to run a second
        // later.
        mTimeText.setText(formatTime(1));
        postTimeTick(2);
    }

    private void onRecordStop() {
        hideRecordingState();
    }

    private void onRecordTimeLimit() {
        mCanSendVoice = false;
        hideRecordingState();
        ToastUtil.showToastRes(R.string.record_time_limit);
    }

    private void onRecordTooShort() {
        hideRecordingState();
        ToastUtil.showToastRes(R.string.record_time_too_short);
    }

    private void onRecordError() {
        mCanSendVoice = false;
        hideRecordingState();
        ToastUtil.showToastRes(R.string.record_error);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogHelper.logDebug(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogHelper.logError(this);
        // Recording is cancelled on detach whatever state it is in.
        LogTags.audioRecordTag.getHandlerAs(ModuleCallbacks.StatusCallbacks.class).cancel();
    }

    private void postTimeTick(int tick) {
        // Each tick runs on the main thread 1000 ms after being posted.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread,
                new FloatVoiceBallRecordUpdater(this, tick),
                1000L);
    }

    private String formatTime(int time) {
        // For example, 125 seconds gives 2 minutes and 5 seconds, which formats as "02:05".
        // Minutes are not capped, so 3600 gives "60:00".
        int minute = time / 60;
        int second = time % 60;
        return String.format("%1$02d:%2$02d", minute, second);
    }
}
