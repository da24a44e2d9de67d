/*
 * Row for an incoming text message. It looks up its children once after inflation. On each bind it
 * shows the sender nickname only for group messages, shows or hides the formatted timestamp, and
 * passes the message to the text content and portrait views.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class FloatChatItemFromText extends FloatChatItemView {
	private FloatChatContentText mContentTextView;
	private FloatChatPortraitView mPortraitImgView;
	private TextView mNameText;
	private TextView mTimeStampView;

	public FloatChatItemFromText(Context context) {
		super(context);
	}

	@Override
	public void onCreateContentView() {
		// Called from the base constructor right after inflation, so these lookups see the
		// inflated children.
		mContentTextView = (FloatChatContentText) findViewById(R.id.fcft_text_view);
		mPortraitImgView = (FloatChatPortraitView) findViewById(R.id.fcft_portrait_view);
		mNameText = (TextView) findViewById(R.id.fcft_name_view);
		mTimeStampView = (TextView) findViewById(R.id.fcft_timestamp_view);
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

		mContentTextView.update(mCachedGroupMsg);
		mPortraitImgView.update(mCachedGroupMsg);
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.float_chatitem_from_text;
	}
}
