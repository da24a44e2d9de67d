/*
 * Voice bubble for the logged-in user's own messages. It inflates its own layout and shows the
 * duration of the clip with a bubble width based on it. Play state events for the cached message
 * switch between the idle icon and a playing animation, and events for any other message return it
 * to idle. Animations are kept in the shared sVoicePlayingDrawableMap by message version, so a
 * rebound view can pick up the one already running. The view also goes idle whenever its window
 * stops being visible.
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
import unnamed.EventCenter;
import unnamed.LogHelper;

public class FloatChatToContentVoice extends FloatChatContentVoice {
	

	private ImageView mVoiceImageView;
	private TextView mVoiceDurationView;

	/**
	 * Last window visibility seen, starting at GONE, so only real changes in visibility are acted
	 * on.
	 */
	private int mVisible;

	public FloatChatToContentVoice(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FloatChatToContentVoice(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatChatToContentVoice(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		mVisible = View.GONE;
		LayoutInflater.from(getContext()).inflate(R.layout.float_chatto_content_voice, this);
		mVoiceImageView = (ImageView) findViewById(R.id.fctcv_image);
		mVoiceDurationView = (TextView) findViewById(R.id.fctcv_voice_length);

	}

	@FwEventAnnotation(event = "E_AudioPlay_State_Change", mainThread = true)
	public void onPlayStateChanged(EventCenter.EventArgs arg) {
		// The arguments are the ChatMessage at index 0 and an AudioPlayState at index 1.
		Object[] unwrapArg = EventCenter.EventArgs.argsOf(arg);
		ChatMessage chatMsg = unwrapArg[0] == null ? null : (ChatMessage) unwrapArg[0];
		// mCachedGroupMsg must already have been set by update, since equals is called on it.
		if (mCachedGroupMsg.equals(chatMsg)) {

			AudioPlayModuleData.AudioPlayState state = (AudioPlayModuleData.AudioPlayState) unwrapArg[1];
			switch (state) {
			case AUDIO_PLAY_NONE:
				onPlayNone();
				break;
			case AUDIO_PLAY_DOWNLOADING:
				onDownloading();
				break;
			case AUDIO_PLAY_COMPLETE:
				onPlayComplete();
				break;
			case AUDIO_PLAY_ERROR:
				onPlayError();
				break;
			case AUDIO_PLAY_START:
				onPlayStart();
				break;
			case AUDIO_PLAY_STOP:
				onPlayStop();
				break;
			case AUDIO_PLAY_DOWNLOAD_FAILED:
				onDownloadFailed();
				break;
			case AUDIO_PLAY_DOWNLOAD_SUCCESS:
				onDownloadSuccess();
				break;
			default:
			}

		} else {
			onPlayNone();
		}

	}

	@Override
	public void resetView() {
		mVoiceImageView.setImageResource(R.drawable.icon_float_chatto_voiceplay3);
	}

	@Override
	public void showPlayView() {
		AnimationDrawable voicePlayAnim = sVoicePlayingDrawableMap.get(mCachedGroupMsg.version);

		// When there is no animation for this version yet, a new one is loaded from resources;
		// otherwise, if this view already shows the stored one, it is left alone instead of being
		// restarted.
		if (voicePlayAnim == null) {
			voicePlayAnim = (AnimationDrawable) getResources().getDrawable(R.anim.float_chatto_voiceplay_anim);
		} else {
			if (mVoiceImageView.getDrawable() == voicePlayAnim) {
				return;
			}
		}
		mVoiceImageView.setImageDrawable(voicePlayAnim);
		voicePlayAnim.run();

		// Stores the animation under the message version so other views bound to the same message
		// can reuse it.
		sVoicePlayingDrawableMap.put(mCachedGroupMsg.version, voicePlayAnim);
	}

	@Override
	public void showDownloadingView() {
	}

	@Override
	public void update(ChatMessage result) {
		super.update(result);
		int voiceDuration = getVoiceDuration(mCachedGroupMsg.parsedContent);
		// A duration of 5 is shown as 5".
		mVoiceDurationView.setText(voiceDuration + "\"");

		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Width comes from getContentVoiceLength for the duration, so longer clips give wider
		// bubbles.
		layoutParams.width = getContentVoiceLength(voiceDuration);
		setLayoutParams(layoutParams);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (mVisible != visibility) {
			// Any change to a state other than VISIBLE stops the playing look.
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
