/*
 * Renders an incoming video message row with the same padding, name and timestamp rules as
 * ChatItemFromTopic. The content goes to a ChatContentVideoView, held in the field named
 * mContentImageView, and the portrait is refreshed for each message.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class ChatItemFromVideo extends ChatItemView {
    private ChatContentVideoView mContentImageView;
    private ChatPortraitView mPortraitImgView;
    private TextView mNameText;
    private TextView mTimeStampView;

    public ChatItemFromVideo(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentImageView = (ChatContentVideoView)findViewById(R.id.cifv_image_view);
        mPortraitImgView = (ChatPortraitView)findViewById(R.id.cifv_portrait_view);
        mNameText = (TextView)findViewById(R.id.cifv_name_view);
        mTimeStampView = (TextView)findViewById(R.id.cifv_timestamp_view);
    }

    @Override
    public void updateInternal() {
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);

        if (mCachedGroupMsg.isGroupMessage()) {
            // Group messages show the sender's nickname as plain text, with no role badge as in
            // ChatItemFromText.
            mNameText.setText(mCachedGroupMsg.userInfo.nickname);
            mNameText.setVisibility(View.VISIBLE);
        } else {
            mNameText.setVisibility(View.GONE);
        }

        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            mTimeStampView.setVisibility(View.GONE);
        }

        // Content and portrait are refreshed whether or not the name is shown.
        mContentImageView.update(mCachedGroupMsg);
        mPortraitImgView.update(mCachedGroupMsg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_from_video;
    }
}
