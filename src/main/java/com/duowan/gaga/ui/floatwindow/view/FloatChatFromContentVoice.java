/*
 * Incoming-message variant of the voice bubble. It inflates an icon and a duration label, draws
 * the reset and playing looks with a static icon or an animation, and shows the duration as text
 * while sizing itself. It listens for E_AudioPlay_State_Change events on the main thread and
 * routes each state to the matching base-class hook. It also resets itself when its window stops
 * being visible.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.audio.AudioPlayModuleData;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.DensityUtils;
import unnamed.EventCenter;
import unnamed.LogHelper;
import unnamed.BaseModule;

public class FloatChatFromContentVoice extends FloatChatContentVoice { 
	private ImageView mVoiceImageView;
	private TextView mVoiceDurationView;
	/**
	 * Last window visibility seen. It starts as GONE from initView, so the first change to VISIBLE
	 * counts as a change.
	 */
	private int mVisible;
	public static final int FLOAT_CHAT_VOICE_PADDING_5 = DensityUtils.dpToPx(BaseModule.application, 5.0F);
	public static final int FLOAT_CHAT_VOICE_PADDING_10 = DensityUtils.dpToPx(BaseModule.application, 10.0F);

	public FloatChatFromContentVoice(Context context) {
		super(context);
	}

	public FloatChatFromContentVoice(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FloatChatFromContentVoice(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initView() {
		// Set here rather than by a field initializer, because initView runs during the base
		// constructor.
		mVisible = View.GONE;
	    LayoutInflater.from(getContext()).inflate(R.layout.float_chatfrom_content_voice, this);
        mVoiceImageView = (ImageView) findViewById(R.id.fcfcv_image);
        mVoiceDurationView = (TextView) findViewById(R.id.fcfcv_voice_length);
    }
	
	@FwEventAnnotation(event = "E_AudioPlay_State_Change", mainThread = true)
	public void onPlayStateChanged(EventCenter.EventArgs args) {
	    // The EventArgs instance is unused, so argsOf must not depend on it; params[0] is the
	    // message and params[1] is the state.
	    Object[] params = EventCenter.EventArgs.argsOf(args);
	    ChatMessage group = params[0] == null ? null : (ChatMessage) params[0];
	    // An event for any other message resets this view through onPlayNone, so when one voice
	    // starts, every other bubble drops its animation.
	    if (mCachedGroupMsg.equals(group)) {
	        AudioPlayModuleData.AudioPlayState state =  (AudioPlayModuleData.AudioPlayState) params[1];
            switch (state) {
                case AUDIO_PLAY_NONE:
                    onPlayNone();
                    break;

                case AUDIO_PLAY_DOWNLOADING:
                    onDownloading();
                    break;

                case AUDIO_PLAY_DOWNLOAD_FAILED:
                    onDownloadFailed();
                    break;

                case AUDIO_PLAY_DOWNLOAD_SUCCESS:
                    onDownloadSuccess();
                    break;

                case AUDIO_PLAY_START:
                    onPlayStart();
                    break;

                case AUDIO_PLAY_ERROR:
                    onPlayError();
                    break;

                case AUDIO_PLAY_STOP:
                    onPlayStop();
                    break;

                case AUDIO_PLAY_COMPLETE:
                    onPlayComplete();
                    break;
            }
	    }else{
	        onPlayNone();
	    }
	}
	
	@Override
	public void resetView() {
	    // Static icon used for every state other than playing.
	    mVoiceImageView.setImageResource(R.drawable.icon_float_chatfrom_voiceplay3);
	}
	
	@Override
	public void showPlayView() {
	    // Looks up an animation already created for this message version, possibly by another
	    // instance.
	    AnimationDrawable playingDrawable = sVoicePlayingDrawableMap.get(mCachedGroupMsg.version);
        if (playingDrawable == null) {
            playingDrawable = (AnimationDrawable) getResources().getDrawable(R.anim.float_chatfrom_voiceplay_anim);
        } else {
            // If the same drawable is already on the icon, returning avoids restarting the running
            // animation on a rebind or a repeated START event.
            if (mVoiceImageView.getDrawable() == playingDrawable) {
                return;
            }
        }

        // Attaches the drawable, starts it with run() and caches it, so later binds of the same
        // version reuse it.
        mVoiceImageView.setImageDrawable(playingDrawable);
        playingDrawable.run();
        sVoicePlayingDrawableMap.put(mCachedGroupMsg.version, playingDrawable);
    }

	/**
	 * Left empty, so in the downloading state onDownloading only shows its toast and the icon
	 * stays as it was.
	 */
	@Override
	public void showDownloadingView() {
	}

    @Override
    public void update(ChatMessage chatMessage) {
        super.update(chatMessage);
        // super.update has already synced the play state. The label then reads 15" for a 15-second
        // clip, or -1" when parsing failed.
        int duration = FloatChatContentVoice.getVoiceDuration(mCachedGroupMsg.parsedContent);
        mVoiceDurationView.setText(duration + "\"");
        // Needs existing layout params. For a 5-second clip the width becomes the 75dp value from
        // getContentVoiceLength.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = FloatChatContentVoice.getContentVoiceLength(duration);
        setLayoutParams(layoutParams);
    }
    
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        
        // Acts only on a real change. VISIBLE to INVISIBLE resets the icon and logs an error,
        // INVISIBLE to GONE resets again, and any change to VISIBLE only logs at debug level.
        if (mVisible != visibility) {
            if (visibility != View.VISIBLE) {
                onPlayNone();
                LogHelper.logError(this);
            } else {
                LogHelper.logDebug(this);
            }
            mVisible = visibility;
        }
    }
}
