/*
 * Binds a topic-message row. The padding and timestamp depend on mIsShowTimeStamp, the send state
 * selects which of the two indicators is visible, and ChatContentTopic, the portrait and the
 * failed view then each update from the cached message.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

/**
 * to-topic消息
 */
public class ChatItemToTopic extends ChatItemView {
    
    private ChatContentTopic mContentTopicView;
    private ChatPortraitView mPortraitImgView;
    private TextView mTimeStampView;
    
    private ChatFailedStateView mStateFailed;
    private ProgressBar mStateSending;
    
    public ChatItemToTopic(Context context) {
        // The base constructor has inflated chat_item_to_topic and found the child views by the
        // time this returns.
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentTopicView = (ChatContentTopic) findViewById(R.id.citto_topic_view);
        mPortraitImgView = (ChatPortraitView) findViewById(R.id.citto_portrait_view);
        mTimeStampView = (TextView) findViewById(R.id.citto_timestamp_view);
        mStateFailed = (ChatFailedStateView) findViewById(R.id.citto_state_failed_view);
        mStateSending = (ProgressBar) findViewById(R.id.citto_state_sending_view);
    }

    @Override
    public void updateInternal() {
        // With the timestamp shown, the top padding is sTopPaddingWithTimeStamp (8 dp in pixels);
        // without it, 0. The bottom padding is always sBottomPadding.
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);
        
        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            mTimeStampView.setVisibility(View.GONE);
        }
        
        // 0: neither indicator, 1: progress bar only, 2: failed view only. Any other state leaves
        // both indicators untouched.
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
        
        mContentTopicView.update(mCachedGroupMsg);
        mPortraitImgView.update(mCachedGroupMsg);
        mStateFailed.update(mCachedGroupMsg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_to_topic;
    }

}
