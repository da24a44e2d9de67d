/*
 * Row for an image from another user: updateInternal sets the top padding by timestamp visibility,
 * shows the sender name only for group messages, and toggles the timestamp. It then hands the
 * cached message to the image and portrait views to fill themselves.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class ChatItemFromImage extends ChatItemView {

    private ChatContentImage mContentImageView;

    private ChatPortraitView mPortraitImgView;

    private TextView mTimeStampView;

    private ChatItemFromNameView mNameText;

    public ChatItemFromImage(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentImageView = (ChatContentImage) findViewById(R.id.cifi_image_view);
        mPortraitImgView = (ChatPortraitView) findViewById(R.id.cifi_portrait_view);
        mNameText = (ChatItemFromNameView) findViewById(R.id.cifi_name_view);
        mTimeStampView = (TextView) findViewById(R.id.cifi_timestamp_view);
    }

    @Override
    public void updateInternal() {
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);

        // In private chats the name view is hidden; for group messages it is updated from the
        // message first.
        if (mCachedGroupMsg.isGroupMessage()) {
            mNameText.update(mCachedGroupMsg);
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

        // Image and portrait are refilled on every update, whatever the timestamp and group state.
        mContentImageView.update(mCachedGroupMsg);
        mPortraitImgView.update(mCachedGroupMsg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_from_image;
    }
}
