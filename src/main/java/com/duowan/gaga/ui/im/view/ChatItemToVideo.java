/*
 * Binds a video-message row in the same order as the other rows. It sets padding and timestamp
 * from mIsShowTimeStamp, the indicator visibility from the send state, and then updates the
 * ChatContentVideoView held in mContentImageView, the portrait and the failed view from the
 * message.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

/**
 * to-视频消息
 */
public class ChatItemToVideo extends ChatItemView {
    private ChatPortraitView mPortraitImgView;
    private TextView mTimeStampView;
    private ChatContentVideoView mContentImageView;
    
    private ChatFailedStateView mStateFailed;
    private ProgressBar mStateSending;

    public ChatItemToVideo(Context context) {
        // super() inflates chat_item_to_video and calls onCreateContentView, so the fields are set
        // before this body runs. They must not gain initializers, which would clear them.
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentImageView = (ChatContentVideoView) findViewById(R.id.citi_image_view);
        mPortraitImgView = (ChatPortraitView) findViewById(R.id.citi_portrait_view);
        mTimeStampView = (TextView) findViewById(R.id.citi_timestamp_view);
        mStateFailed = (ChatFailedStateView) findViewById(R.id.citi_state_failed_view);
        mStateSending = (ProgressBar) findViewById(R.id.citi_state_sending_view);
    }

    @Override
    public void updateInternal() {
            // The padding is chosen before the timestamp is shown or hidden; 8 dp on top with a
            // timestamp, none without.
            setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);
        
        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            mTimeStampView.setVisibility(View.GONE);
        }
        
        // 0 hides both indicators, 1 shows the progress bar and 2 the failed view. Any other value
        // keeps the previous visibility.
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
        
        mContentImageView.update(mCachedGroupMsg);
        mPortraitImgView.update(mCachedGroupMsg);
        mStateFailed.update(mCachedGroupMsg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_to_video;
    }
}
