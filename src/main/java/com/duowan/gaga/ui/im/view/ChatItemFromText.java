/*
 * Renders an incoming text message row. Top padding depends on whether the timestamp shows, and
 * group messages get a sender name view with a role badge while other messages hide it. The text
 * content and portrait are refreshed from the cached message every time. Child views are looked up
 * once in onCreateContentView, which has to run before updateInternal.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TimeFormatter;

public class ChatItemFromText extends ChatItemView {
    private ChatContentText mContentTextView;
    private ChatPortraitView mPortraitImgView;
    private ChatItemFromNameView mNameText;
    private TextView mTimeStampView;

    public ChatItemFromText(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentTextView = (ChatContentText)findViewById(R.id.cift_text_view);
        mPortraitImgView = (ChatPortraitView)findViewById(R.id.cift_portrait_view);
        mNameText = (ChatItemFromNameView)findViewById(R.id.cift_name_view);
        mTimeStampView = (TextView)findViewById(R.id.cift_timestamp_view);
    }

    @Override
    public void updateInternal() {
        // Top padding switches between the two shared values so rows with a timestamp get extra
        // space above; bottom padding is the same either way.
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);

        if (mCachedGroupMsg.isGroupMessage()) {
            // Passes the whole message so the name view can show the nickname and start its role
            // lookup.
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

        mContentTextView.update(mCachedGroupMsg);
        mPortraitImgView.update(mCachedGroupMsg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_from_text;
    }
}
