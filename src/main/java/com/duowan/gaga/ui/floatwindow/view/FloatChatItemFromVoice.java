/*
 * Row for an incoming voice message. It looks up its children once after inflation. On each bind
 * it shows the sender nickname only for group messages, shows or hides the formatted timestamp,
 * and passes the message to the voice bubble and portrait.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class FloatChatItemFromVoice extends FloatChatItemView {
    private FloatChatContentVoice mContentVoiceView;
    private FloatChatPortraitView mPortraitImgView;
    private TextView mNameText;
    private TextView mTimeStampView;

    public FloatChatItemFromVoice(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        // Called from the base constructor right after inflation; the cast needs the layout's
        // voice child to be a FloatChatContentVoice subclass.
        mContentVoiceView = (FloatChatContentVoice) findViewById(R.id.fcfv_voice_view);
        mPortraitImgView = (FloatChatPortraitView) findViewById(R.id.fcfv_portrait_view);
        mNameText = (TextView) findViewById(R.id.fcfv_name_view);
        mTimeStampView = (TextView) findViewById(R.id.fcfv_timestamp_view);
    }

    @Override
    public void updateInternal() {
        // One-to-one chats hide the name with GONE, so it takes no space.
        if (mCachedGroupMsg.isGroupMessage()) {
            mNameText.setText(mCachedGroupMsg.userInfo.nickname);
            mNameText.setVisibility(VISIBLE);
        }else{
            mNameText.setVisibility(GONE);
        }

        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(VISIBLE);
        }else{
            mTimeStampView.setVisibility(GONE);
        }

        // The voice bubble syncs its own play state and width from this message.
        mContentVoiceView.update(mCachedGroupMsg);
        mPortraitImgView.update(mCachedGroupMsg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.float_chatitem_from_voice;
    }
}
