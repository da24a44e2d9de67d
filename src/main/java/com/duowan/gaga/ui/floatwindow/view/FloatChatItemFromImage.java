/*
 * Row for an incoming image message. It looks up its children once after inflation. On each bind
 * it shows the sender nickname only for group messages, shows or hides the formatted timestamp,
 * and passes the message to the image content and portrait views.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class FloatChatItemFromImage extends FloatChatItemView {
	private FloatChatContentImage mContentImageView;
	private FloatChatPortraitView mPortraitImgView;
	private TextView mNameText;
	private TextView mTimeStampView;

	public FloatChatItemFromImage(Context context) {
		super(context);
	}

	@Override
	public void onCreateContentView() {
		// Called from the base constructor right after inflation, so these lookups see the
		// inflated children.
		mContentImageView = (FloatChatContentImage) findViewById(R.id.fcfi_image_view);
		mPortraitImgView = (FloatChatPortraitView) findViewById(R.id.fcfi_portrait_view);
		mNameText = (TextView) findViewById(R.id.fcfi_name_view);
		mTimeStampView = (TextView) findViewById(R.id.fcfi_timestamp_view);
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

		mContentImageView.update(mCachedGroupMsg);
		mPortraitImgView.update(mCachedGroupMsg);
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.float_chatitem_from_image;
	}
}
