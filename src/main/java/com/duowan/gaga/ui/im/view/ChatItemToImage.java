/*
 * Fills an image-message row from mCachedGroupMsg on each update. It sets the padding and
 * timestamp by mIsShowTimeStamp, shows the failed view or the progress bar by send state, and then
 * lets ChatContentImage, the portrait and the failed view update themselves from the same message.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

/**
 * to-图片消息
 */
public class ChatItemToImage extends ChatItemView {
    private ChatPortraitView mPortraitImgView;
    private TextView mTimeStampView;
    private ChatContentImage mContentImageView;
    
    private ChatFailedStateView mStateFailed;
    private ProgressBar mStateSending;

    public ChatItemToImage(Context context) {
        // Inflation and the field lookups in onCreateContentView happen inside this super() call,
        // before any field initializer of this class would run.
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentImageView = (ChatContentImage) findViewById(R.id.citi_image_view);
        mPortraitImgView = (ChatPortraitView) findViewById(R.id.citi_portrait_view);
        mTimeStampView = (TextView) findViewById(R.id.citi_timestamp_view);
        mStateFailed = (ChatFailedStateView) findViewById(R.id.citi_state_failed_view);
        mStateSending = (ProgressBar) findViewById(R.id.citi_state_sending_view);
    }
    
    @Override
    public void updateInternal() {
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);
        
        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the timestamp's space, while the indicators below use INVISIBLE and keep
            // theirs, so the layout does not shift between states.
            mTimeStampView.setVisibility(View.GONE);
        }
        
        // State 0 shows neither indicator, 1 the progress bar and 2 the failed view. Other values
        // change neither, so they keep an earlier bind's visibility.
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
        return R.layout.chat_item_to_image;
    }
}
