/*
 * Binds a text-message row. Every update recomputes the padding, timestamp visibility and
 * send-state indicators from the message and the flag stored by the base class, then passes the
 * message on to ChatContentText, the portrait and the failed-state view.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class ChatItemToText extends ChatItemView {
    private ChatContentText mContentTextView;
    private ChatPortraitView mPortraitImgView;
    private TextView mTimeStampView;
    
    private ChatFailedStateView mStateFailed;
    private ProgressBar mStateSending;

    public ChatItemToText(final Context context) {
        // super() inflates chat_item_to_text and runs onCreateContentView, so the five view fields
        // already hold their children when this body runs.
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentTextView = (ChatContentText) findViewById(R.id.citt_text_view);
        mPortraitImgView = (ChatPortraitView) findViewById(R.id.citt_portrait_view);
        mTimeStampView = (TextView) findViewById(R.id.citt_timestamp_view);
        mStateFailed = (ChatFailedStateView) findViewById(R.id.citt_state_failed_view);
        mStateSending = (ProgressBar) findViewById(R.id.citt_state_sending_view);
    }

    @Override
    public void updateInternal() {
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);
        
        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            // Hiding with GONE collapses the timestamp, which matches the smaller top padding
            // chosen above.
            mTimeStampView.setVisibility(View.GONE);
        }
        
        // 0 hides both indicators, 1 shows the progress bar alone and 2 the failed view alone. An
        // unlisted value keeps whatever visibility the reused row had.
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
        
        mContentTextView.update(mCachedGroupMsg);
        mPortraitImgView.update(mCachedGroupMsg);
        mStateFailed.update(mCachedGroupMsg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_to_text;
    }

}
