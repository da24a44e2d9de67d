/*
 * Binds one message into this row. Padding and the timestamp follow mIsShowTimeStamp, and the send
 * state picks which indicator is visible. The message is then handed to the text, portrait and
 * failed-state views, which render their own parts.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class ChatItemToBroadcast extends ChatItemView {
    private ChatContentText mContentTextView;
    private ChatPortraitView mPortraitImgView;
    private TextView mTimeStampView;
    
    private ChatFailedStateView mStateFailed;
    private ProgressBar mStateSending;
	
	public ChatItemToBroadcast (Context context) {
		// The base constructor inflates chat_item_to_broadcast and calls onCreateContentView, so
		// the view fields are assigned during super(). Giving them an initializer would reset them
		// to null afterwards.
		super(context);
	}

	@Override
	public void onCreateContentView() {
        mContentTextView = (ChatContentText) findViewById(R.id.citb_text_view);
        mPortraitImgView = (ChatPortraitView) findViewById(R.id.citb_portrait_view);
        mTimeStampView = (TextView) findViewById(R.id.citb_timestamp_view);
        mStateFailed = (ChatFailedStateView) findViewById(R.id.citb_state_failed_view);
        mStateSending = (ProgressBar) findViewById(R.id.citb_state_sending_view);
	}

	@Override
	public int getContentViewId() {
		return R.layout.chat_item_to_broadcast;
	}
	
    @Override
    public void updateInternal() {
        // The top padding is sTopPaddingWithTimeStamp while the timestamp shows and
        // sTopPaddingNoTimeStamp (0) otherwise; the bottom is always sBottomPadding.
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);
        
        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            mTimeStampView.setVisibility(View.GONE);
        }
        
        // 0 hides both indicators, 1 shows only the progress bar and 2 only the failed view. Any
        // other value leaves both as an earlier bind set them.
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
}
