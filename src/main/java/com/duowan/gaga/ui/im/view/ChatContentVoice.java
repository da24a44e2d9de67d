/*
 * Renders a voice message bubble and keeps its icon in step with audio playback. Playback state
 * comes from two sources: update reads the shared AudioPlayInfo singleton once through
 * refreshPlayState, and onPlayStateChanged handles events while onWindowVisibilityChanged has the
 * view registered with EventCenter. Playing animations sit in a static map keyed by message
 * version. Every instance shares this map, and any detached instance clears it. Static helpers
 * parse the duration from the message extra and turn it into a bubble width.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.audio.AudioPlayModuleData;
import com.duowan.gagax.R;

import java.util.WeakHashMap;

import unnamed.Preconditions;
import unnamed.BaseModule;
import unnamed.ChatContentVoiceClickListener;
import unnamed.ChatContentVoiceLongClickListener;
import unnamed.ChatMessage;
import unnamed.DensityUtils;
import unnamed.EventCenter;
import unnamed.Logger;
import unnamed.MessageBody;
import unnamed.MessageMenuManager;
import unnamed.ScreenUtils;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class ChatContentVoice extends RelativeLayout {

    public static final int SCREEN_WIDTH = ScreenUtils.getDisplayMetrics2(BaseModule.application).widthPixels;
    /**
     * Screen width minus 125 dp, read once at class load; this is the upper bound in
     * getContentVoiceLength.
     */
    public static final int VOICE_MAX_WIDTH = SCREEN_WIDTH - DensityUtils.dpToPx(BaseModule.application, 125.0F);

    private ImageView mVoiceImageView;
    private TextView mVoiceTextView;
    private ChatMessage mCachedGroupMsg = null;
    /**
     * The last window visibility seen. It starts as GONE, so the first change to VISIBLE registers
     * the view.
     */
    private int mVisible;

    /**
     * Keyed by message version, so a recycled view that shows the same message finds its drawable
     * already in place and does not restart it.
     */
    private static WeakHashMap<Long, AnimationDrawable> sVoicePlayingDrawableMap =
            new WeakHashMap<Long, AnimationDrawable>();

    public static ChatMessage getGroupMsg(ChatContentVoice view) {
        return view.mCachedGroupMsg;
    }

    public ChatContentVoice(Context context) {
        super(context);
        init();
    }

    public ChatContentVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatContentVoice(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mVisible = View.GONE;
        findViews();
        bindListeners();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_content_voice, this);
        mVoiceImageView = (ImageView) findViewById(R.id.ccv_image);
        mVoiceTextView = (TextView) findViewById(R.id.ccv_text);
    }

    private void bindListeners() {
        setOnClickListener( new ChatContentVoiceClickListener(this));
        setOnLongClickListener(new ChatContentVoiceLongClickListener(this));
    }

    private boolean showMessageMenu() {
        MessageMenuManager.getInstance(getContext()).showMenu(mCachedGroupMsg, ChatContentVoice.this);
        return true;
    }
    // Called by the long-click listener.
    public static boolean onMessageLongClick(ChatContentVoice view) {
    	return view.showMessageMenu();
    }

    public void update(ChatMessage groupMsg) {
        mCachedGroupMsg = groupMsg;
        // Received bubbles only change the image scale type; the else branch swaps the text's left
        // drawable and colour.
        if (mCachedGroupMsg.userId != Ln.getLoginUid()) {
            setBackgroundResource(R.drawable.chatfrom_voice_bg_normal);
            mVoiceImageView.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            setBackgroundResource(R.drawable.chatto_voice_bg_normal);
            mVoiceTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_voice_to, 0, 0, 0);
            mVoiceTextView.setTextColor(Color.parseColor("#bebdbd"));
        }
        // The text view shows only for temp messages.
        if(mCachedGroupMsg.isTemp()) {
            mVoiceTextView.setVisibility(View.VISIBLE);
        } else {
            mVoiceTextView.setVisibility(View.GONE);
        }

        // Matches the icon to the current global play state, so a bubble bound while its message
        // is playing shows the animation at once.
        refreshPlayState();

    }

    private void refreshPlayState() {
        // Only a message equal to the singleton's playable item can animate, and only in
        // AUDIO_PLAY_START. Every other state, downloading included, shows the static icon.
        if (mCachedGroupMsg.equals(AudioPlayModuleData.AudioPlayInfo.getInstance().playable)) {

            switch (AudioPlayModuleData.AudioPlayInfo.getInstance().state) {

                case AUDIO_PLAY_NONE:
                case AUDIO_PLAY_COMPLETE:
                case AUDIO_PLAY_ERROR:
                case AUDIO_PLAY_STOP:
                case AUDIO_PLAY_DOWNLOAD_FAILED:
                case AUDIO_PLAY_DOWNLOAD_SUCCESS:
                    resetIcon();
                    break;
                case AUDIO_PLAY_DOWNLOADING:
                    resetIcon();
                    break;
                case AUDIO_PLAY_START:
                    showPlayingAnim();
                    break;
            }
        } else {
            resetIcon();
        }
    }

    @FwEventAnnotation(event="E_AudioPlay_State_Change", mainThread=true)
    public void onPlayStateChanged(EventCenter.EventArgs args) {
        ChatMessage msg = null;
        // Index 0 holds the message, which may be null, and index 1 holds its AudioPlayState.
        Object[] objs = EventCenter.EventArgs.argsOf(args);
        msg = null == objs[0]?null:(ChatMessage) objs[0];
        // An event for any other message, or for a null one, returns this bubble to idle.
        if(mCachedGroupMsg.equals(msg)) {
            AudioPlayModuleData.AudioPlayState state = (AudioPlayModuleData.AudioPlayState) objs[1];
                switch(state){
                    case AUDIO_PLAY_NONE:
                        showIdleState();
                        break;
                    case AUDIO_PLAY_COMPLETE:
                        showPlayComplete();
                        break;
                    case AUDIO_PLAY_ERROR:
                        showPlayError();
                        break;
                    case AUDIO_PLAY_STOP:
                        showStopState();
                        break;
                    case AUDIO_PLAY_DOWNLOAD_FAILED:
                        showDownloadFailed();
                        break;
                    case AUDIO_PLAY_DOWNLOAD_SUCCESS:
                        showDownloadSuccess();
                        break;
                    case AUDIO_PLAY_DOWNLOADING:
                        showDownloading();
                        break;
                    case AUDIO_PLAY_START:
                        showStartState();
                        break;
                }
        } else {
            showIdleState();
        }
    }


    private void play() {
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).play(mCachedGroupMsg, 3);
    }

    private void stop() {
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).stopAll();
    }

    // Called by the click listener.
    public static void playFromClick(ChatContentVoice view) {
    	view.play();
    }
    
    // Called by the click listener.
    public static void stopFromClick(ChatContentVoice view) {
    	view.stop();
    }

    private void showIdleState() {
        resetIcon();
    }

    private void showStartState() {
        showPlayingAnim();
    }

    private void showPlayingAnim() {
        Log.d("sss", "showStartView");
        // If a drawable is cached for this version and is already on the image view, the method
        // returns early so it is not restarted. Otherwise the cached drawable, or the sender's
        // animation loaded fresh, is set on the image view, driven with run() and stored in the
        // map.
        AnimationDrawable voicePlayingDrawable = sVoicePlayingDrawableMap.get(mCachedGroupMsg.version);
        if (null == voicePlayingDrawable) {
            if (mCachedGroupMsg.userId != Ln.getLoginUid()) {
                voicePlayingDrawable = (AnimationDrawable) getResources().getDrawable(R.anim.chatfrom_voice_playing_anim);
            } else {
                voicePlayingDrawable = (AnimationDrawable) getResources().getDrawable(R.anim.chatto_voice_playing_anim);
            }
        } else {
            if (mVoiceImageView.getDrawable() == voicePlayingDrawable) {
                return;
            }
        }

        mVoiceImageView.setImageDrawable(voicePlayingDrawable);
        voicePlayingDrawable.run();
        sVoicePlayingDrawableMap.put(mCachedGroupMsg.version, voicePlayingDrawable);
    }

    private void showStopState() {
        resetIcon();
    }

    private void showDownloadSuccess() { resetIcon(); }

    private void showDownloadFailed() {
        resetIcon();
        ToastUtil.showToastRes(R.string.voice_download_failed);
    }

    private void showDownloading() {
        // Leaves the icon as it is and only shows a toast.
        ToastUtil.showToastRes(R.string.loading_voice_please_wait);
    }

    private void showPlayError() {
        resetIcon();
        ToastUtil.showToastRes(R.string.play_error);
    }


    private void showPlayComplete() {
        resetIcon();
        // After the icon resets, this message is passed on to the audio-play handler's
        // autoPlayUnread.
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).autoPlayUnread(mCachedGroupMsg, 3);
    }

    private void resetIcon() {
        // The static icon is the f3 frame, chosen by the same sender test as the background.
        mVoiceImageView.setImageResource(mCachedGroupMsg.userId != Ln.getLoginUid() ? R.drawable.chatfrom_voice_playing_f3
                : R.drawable.chatto_voice_playing_f3);
    }

    // Listens for play state events only while the window is visible.
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Acts only on a real change, so repeated calls with the same value do not register twice.
        // Any value other than VISIBLE idles the icon and unregisters.
        if (mVisible != visibility) {
            if (visibility != VISIBLE) {
                showIdleState();
                EventCenter.unregister(this);
            }
            else
                EventCenter.register(this);
            mVisible = visibility;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The map is static, so detaching any one bubble drops the cached animations of all
        // bubbles; showPlayingAnim creates a new one on the next start.
        sVoicePlayingDrawableMap.clear();
    }

    public static int getVoiceDuration(MessageBody content) {
        // The extra is split on dots, and the fourth field is parsed as the duration. Example:
        // "a.b.c.12" gives 12, and fewer than four fields gives -1. A parse failure is logged and
        // sent to Preconditions.check(false), and -1 is returned if that call returns.
        int duration = -1;
        try {
            String key = content.getExtra();
            String[] strs = key.split("\\.");
            if (null == strs || strs.length < 4)
                return duration;
            duration = Integer.valueOf(strs[3]);
        } catch (Exception e) {
            Logger.e(null, "error voice duration");
            Preconditions.check(false);
        }
        return duration;
    }
    public static int getContentVoiceLength(int duration, ChatMessage msg) {
        // Integer division truncates duration / 6 before scaling, then the result is clamped.
        // Example with VOICE_MAX_WIDTH 600 px at density 2: 30 gives 5 * 600 / 10 = 300 px. 5
        // gives 0, raised to 120 px (60 dp), or to 326 px (163 dp) for temp messages. 120 gives
        // 1200, capped at 600. The minimum is applied last, so it wins when it is larger than the
        // maximum.
        int maxWidth = duration / 6 * VOICE_MAX_WIDTH / 10;
        int lessWidth = DensityUtils.dpToPx(BaseModule.application, 60.0F);
        int max = VOICE_MAX_WIDTH;
        int min = msg.isTemp() ? DensityUtils.dpToPx(BaseModule.application, 163.0F) : lessWidth;
        return Math.max(Math.min(maxWidth, max), min);
    }
}
