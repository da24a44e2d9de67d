/*
 * Binds a voice-message row. Besides the timestamp, padding and send-state indicators shared with
 * the other rows, it shows the clip duration as text and sizes the voice bubble from that duration
 * and the message. The width is capped at ChatContentVoice.VOICE_MAX_WIDTH and the content is
 * aligned right.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class ChatItemToVoice extends ChatItemView {
    private ChatContentVoice mContentVoiceView;
    private ChatPortraitView mPortraitImgView;
    private TextView mVoiceDurationView;
    private TextView mTimeStampView;
    
    private ChatFailedStateView mStateFailed;
    private ProgressBar mStateSending;

    public ChatItemToVoice(Context context) {
        // The base constructor inflates chat_item_to_voice and runs onCreateContentView, so all
        // six view fields are set during super().
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentVoiceView = (ChatContentVoice) findViewById(R.id.citv_voice_view);
        mPortraitImgView = (ChatPortraitView) findViewById(R.id.citv_portrait_view);
        mVoiceDurationView = (TextView) findViewById(R.id.citv_voice_duration);
        mTimeStampView = (TextView) findViewById(R.id.citv_timestamp_view);
        mStateFailed = (ChatFailedStateView) findViewById(R.id.citv_state_failed_view);
        mStateSending = (ProgressBar) findViewById(R.id.citv_state_sending_view);
    }

    @Override
    public void updateInternal() {
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);
        
        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            mTimeStampView.setVisibility(View.GONE);
        }
        
        // 0 hides both indicators, 1 shows only the progress bar and 2 only the failed view. Other
        // values keep an earlier bind's visibility.
        switch (mCachedGroupMsg.getSendState()) {
        case 0:
            mStateFailed.setVisibility(View.INVISIBLE);
            mStateSending.setVisibility(View.INVISIBLE);
            break;
            
        case 1:
            mStateFailed.setVisibility(View.INVISIBLE);
            mStateSending.setVisibility(View.VISIBLE);
            break;

        case 2:
            mStateFailed.setVisibility(View.VISIBLE);
            mStateSending.setVisibility(View.INVISIBLE);
            break;

        default:
            break;
        }
        
        int duration = ChatContentVoice.getVoiceDuration(mCachedGroupMsg.parsedContent);
        // The duration is shown followed by a double quote, for example 12 becomes 12".
        mVoiceDurationView.setText(duration + "\"");
        mContentVoiceView.update(mCachedGroupMsg);
        mPortraitImgView.update(mCachedGroupMsg);
        mStateFailed.update(mCachedGroupMsg);
        
        ViewGroup.LayoutParams params = mContentVoiceView.getLayoutParams();
        // The width comes from getContentVoiceLength(duration, message) and is clamped to
        // VOICE_MAX_WIDTH. Any computed value above the cap becomes the cap.
        params.width = ChatContentVoice.getContentVoiceLength(duration, mCachedGroupMsg);

        if (params.width > ChatContentVoice.VOICE_MAX_WIDTH){
            params.width = ChatContentVoice.VOICE_MAX_WIDTH;
        }
        
        mContentVoiceView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The params object is changed in place, so it is passed back through setLayoutParams to
        // make the new width take effect.
        mContentVoiceView.setLayoutParams(params);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_to_voice;
    }

}
