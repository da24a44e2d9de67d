/*
 * Base view for a voice message bubble in the floating chat window. It holds the bound message and
 * maps audio-play states onto three looks that subclasses draw: reset, playing and downloading. It
 * also sizes the bubble from the voice duration. Each constructor calls the abstract initView and
 * then puts a FloatChatVoiceClickListener on the whole view, so subclasses build their children
 * while the base constructor is still running. update stores the message and matches the look to
 * the shared AudioPlayInfo singleton, and the protected onPlay hooks let subclasses react to later
 * state changes through the handler behind LogTags.audioPlayTag.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.audio.AudioPlayModuleData;
import com.duowan.gagax.R;

import java.util.WeakHashMap;

import unnamed.BaseModule;
import unnamed.ChatMessage;
import unnamed.DensityUtils;
import unnamed.FloatChatVoiceClickListener;
import unnamed.Logger;
import unnamed.MessageBody;
import unnamed.ModuleCallbacks;
import unnamed.Preconditions;
import unnamed.ToastUtil;
import unnamed.LogTags;

public abstract class FloatChatContentVoice extends RelativeLayout {
    /**
     * Upper bound for the bubble width in pixels, computed once when the class loads, from the
     * application context.
     */
    private static final int FLOATVOICE_MAX_WIDTH = 524 - DensityUtils.dpToPx(BaseModule.application, 86.0F);
    private static final int FLOATVOICE_WINDTH_75 = DensityUtils.dpToPx(BaseModule.application, 75.0F);
    private static final int FLOATVOICE_WINDTH_100 = DensityUtils.dpToPx(BaseModule.application, 100.0F);
    public ChatMessage mCachedGroupMsg = null;
    /**
     * Running play animations keyed by message version and shared by every instance, so a rebound
     * view can find the drawable already running for its message; any instance leaving the window
     * clears it.
     */
    protected static WeakHashMap<Long, AnimationDrawable> sVoicePlayingDrawableMap = new WeakHashMap<Long, AnimationDrawable>();

    public FloatChatContentVoice(Context context) {
        super(context);
        init();
    }

    public FloatChatContentVoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FloatChatContentVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public abstract void initView();

    /**
     * Runs inside the superclass constructor, before a subclass's own field initializers. Fields
     * that initView sets must not also have initializers, or those initializers would overwrite
     * them afterwards.
     */
    private void init() {
        initView();
        bindClickListener();
    }

    private void bindClickListener() {
        setOnClickListener(new FloatChatVoiceClickListener(this));
    }

    /**
     * Must be called before any state hook fires, because refreshViewState and the hooks
     * dereference mCachedGroupMsg.
     */
    public void update(ChatMessage chatGroup) {
        mCachedGroupMsg = chatGroup;
        refreshViewState();
    }

    /**
     * Only the START state of this same message shows the playing view. DOWNLOADING resets here,
     * unlike the onDownloading hook, so a freshly bound view never starts in the downloading look.
     */
    private void refreshViewState() {
        if (mCachedGroupMsg.equals(AudioPlayModuleData.AudioPlayInfo.getInstance().playable)) {
            switch (AudioPlayModuleData.AudioPlayInfo.getInstance().state) {
                case AUDIO_PLAY_NONE:
                case AUDIO_PLAY_COMPLETE:
                case AUDIO_PLAY_ERROR:
                case AUDIO_PLAY_STOP:
                case AUDIO_PLAY_DOWNLOAD_FAILED:
                case AUDIO_PLAY_DOWNLOAD_SUCCESS:
                    resetView();
                    break;

                case AUDIO_PLAY_START:
                    showPlayView();
                    break;

                case AUDIO_PLAY_DOWNLOADING:
                    resetView();
                    break;
            }
        } else {
            resetView();
        }
    }

    public void playVoice() {
        // Passes the bound message with the same constant 2 that onPlayComplete passes to
        // autoPlayUnread.
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).play(mCachedGroupMsg, 2);
    }

    public void stopVoice() {
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).stopAll();
    }

    protected void onPlayNone() {
        resetView();
    }

    protected void onPlayStart() {
        showPlayView();
    }

    protected void onPlayStop() {
        resetView();
    }

    protected void onDownloadSuccess() {
        resetView();
    }

    protected void onDownloadFailed() {
        resetView();
        ToastUtil.showToastRes(R.string.voice_download_failed);
    }

    protected void onDownloading() {
        showDownloadingView();
        ToastUtil.showToastRes(R.string.loading_voice_please_wait);
    }

    protected void onPlayError() {
        resetView();
        ToastUtil.showToastRes(R.string.play_error);
    }

    /**
     * After playback ends the view resets and asks the module to play the next unread voice.
     */
    protected void onPlayComplete() {
        resetView();
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).autoPlayUnread(mCachedGroupMsg, 2);
    }

    public abstract void resetView();

    public abstract void showPlayView();

    public abstract void showDownloadingView();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the animation cache for all instances and stops every playback, not only this
        // message's.
        sVoicePlayingDrawableMap.clear();
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).stopAll();
    }

    /**
     * Reads the duration from the fourth dot-separated field of the message extra, so "a.b.c.15"
     * gives 15. Fewer than four fields leaves -1. A null extra or a non-numeric field is logged
     * and passed to Preconditions.check(false).
     */
    public static int getVoiceDuration(MessageBody parsedContent) {
        int duration = -1;
        try {
            String extra = parsedContent.getExtra();
            String[] datas = extra.split("\\.");
            if (datas != null && datas.length >= 4) {
                duration = Integer.valueOf(datas[3]);
            }
        } catch (Exception e) {
            Logger.e(null, "error voice duration");
            Preconditions.check(false);
        }
        return duration;
    }

    /**
     * Maps seconds to a bubble width. Under 10 seconds, including -1 from a failed parse, gives
     * the 75dp width; 10 to 20 gives the 100dp width; 21 to 59 grows linearly toward the maximum;
     * 60 and up gives the maximum. For 30 the result is W100 + (MAX - W100) * 30 / 60, about
     * halfway; multiplying before dividing keeps integer precision.
     */
    public static int getContentVoiceLength(int duration) {
        if (duration < 10) {
            return FLOATVOICE_WINDTH_75;
        } else if (duration <= 20) {
            return FLOATVOICE_WINDTH_100;
        } else if (duration < 60) {
            return FLOATVOICE_WINDTH_100 + (FLOATVOICE_MAX_WIDTH - FLOATVOICE_WINDTH_100) * duration / 60;
        } else {
            return FLOATVOICE_MAX_WIDTH;
        }
    }
}
