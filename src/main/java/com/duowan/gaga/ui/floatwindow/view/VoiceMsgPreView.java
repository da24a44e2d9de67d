/*
 * Plays one voice message inside the float window and mirrors its playback with a frame animation.
 * update sets the portrait and duration, then asks the audio play handler to play the message.
 * Play-state events are received only while the view is visible: onVisibilityChanged registers on
 * becoming visible, and unregisters and stops all audio when hidden. Events for the cached message
 * start or stop the animation. Stop, complete, none, error and download-failure events call
 * resetPlayback, which notifies the listener.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.audio.AudioPlayModuleData;
import com.duowan.gaga.ui.im.view.ChatContentVoice;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.EventCenter;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class VoiceMsgPreView extends LinearLayout {

    /**
     * The message whose play-state events this view reacts to; each update replaces it.
     */
    private ChatMessage mCachedGroupMsg = null;
    private boolean mIsPlaying;
    /**
     * The last visibility seen by onVisibilityChanged. It starts as GONE, so the first change to
     * VISIBLE registers for events.
     */
    private int mVisible;

    private TextView mVoiceMsgLength;
    private ImageView mVoiceMsgAnim;
    private ThumbnailView mVoiceMsgPortrait;

    private VoiceMsgPreViewListener mListener;

    public VoiceMsgPreView(Context context) {
        super(context);
        initViews();
    }

    public VoiceMsgPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VoiceMsgPreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void setVoiceMsgPreViewListener(VoiceMsgPreViewListener listener) {
        mListener = listener;
    }

    /**
     * Called from resetPlayback: after stop, complete, none, error, a failed download, or an event
     * for a different message.
     */
    public interface VoiceMsgPreViewListener {
        void onPlaybackReset();
    }

    private void initViews() {
        mVisible = View.GONE;
        mIsPlaying = false;
        LayoutInflater.from(getContext()).inflate(R.layout.float_voice_msg_preview, this);

        mVoiceMsgLength = (TextView) findViewById(R.id.vbvl_voice_length);
        mVoiceMsgAnim = (ImageView)findViewById(R.id.vbvl_anim);
        mVoiceMsgPortrait = (ThumbnailView) findViewById(R.id.vbvl_portrait);
    }

    public void update(ChatMessage chatMessage) {
        mCachedGroupMsg = chatMessage;

        mVoiceMsgPortrait.setImageURI(mCachedGroupMsg.getUserInfo().logourl);
        // The duration is followed by a " sign; for example, a duration of 7 shows as 7".
        mVoiceMsgLength.setText(ChatContentVoice.getVoiceDuration(mCachedGroupMsg.parsedContent) + "\"");

        playVoice();
    }

    @FwEventAnnotation(event = "E_AudioPlay_State_Change", mainThread = true)
    public void onPlayStateChanged(EventCenter.EventArgs eventArgs) {
        Object[] params = EventCenter.EventArgs.argsOf(eventArgs);
        ChatMessage chatMessage = params[0] == null ? null : (ChatMessage) params[0];

        // Matching uses the cached message's equals. An event for any other message resets
        // playback just as a stop does.
        if (mCachedGroupMsg.equals(chatMessage)) {
            AudioPlayModuleData.AudioPlayState state = (AudioPlayModuleData.AudioPlayState) params[1];
            switch (state) {
            case AUDIO_PLAY_START:
                startAnimation();
                return;
            case AUDIO_PLAY_ERROR:
                resetPlayback();
                ToastUtil.showToastRes(R.string.play_error);
                return;
            case AUDIO_PLAY_STOP:
            case AUDIO_PLAY_COMPLETE:
            case AUDIO_PLAY_NONE:
                resetPlayback();
                return;
            case AUDIO_PLAY_DOWNLOADING:
                ToastUtil.showToastRes(R.string.loading_voice_please_wait);
                return;
            case AUDIO_PLAY_DOWNLOAD_FAILED:
                resetPlayback();
                ToastUtil.showToastRes(R.string.voice_download_failed);
                return;
            // Unlike the other end states, a finished download only stops the animation and does
            // not call the listener.
            case AUDIO_PLAY_DOWNLOAD_SUCCESS:
                stopAnimation();
                break;
            }
        } else {
            Logger.e(this, "play error CachedGroupMsg is not same");
            resetPlayback();
        }
    }

    /**
     * Same as stopAnimation except for the listener call. mListener must already be set, which
     * FloatVoiceBallView does in bindListeners.
     */
    private void resetPlayback() {
        mIsPlaying = false;
        AnimationDrawable d = (AnimationDrawable) mVoiceMsgAnim.getDrawable();
        d.stop();

        mListener.onPlaybackReset();
    }

    private void stopAnimation() {
        mIsPlaying = false;
        AnimationDrawable d = (AnimationDrawable) mVoiceMsgAnim.getDrawable();
        d.stop();
    }

    private void startAnimation() {
        mIsPlaying = true;
        AnimationDrawable d = (AnimationDrawable) mVoiceMsgAnim.getDrawable();
        d.start();
    }

    public boolean isPlaying() {
        // True only when the view was last seen visible and an AUDIO_PLAY_START event has started
        // the animation since the last stop or reset.
        return mVisible == View.VISIBLE && mIsPlaying;
    }

    private void playVoice() {
        // The result comes back as E_AudioPlay_State_Change events, which onPlayStateChanged
        // handles.
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).play(mCachedGroupMsg, 2);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Acts only when the value differs from the last one seen, so repeated calls with the same
        // visibility do not register or stop audio twice.
        if (mVisible != visibility) {
            if (visibility !=  VISIBLE) {
                mIsPlaying = false;
                // mVoiceMsgAnim is still null if this runs before initViews has found it.
                if (mVoiceMsgAnim != null) {
                    ((AnimationDrawable) mVoiceMsgAnim
                            .getDrawable()).stop();
                }

                EventCenter.unregister(this);

                // Hiding the preview stops all audio playback, not only this message.
                LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).stopAll();
            } else {
                EventCenter.register(this);
            }
            mVisible = visibility;
        }
    }
}
