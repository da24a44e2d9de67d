/*
 * Renders a group-notice text row with only content, a timestamp and a logo image; no sender name
 * or portrait is updated. The logo's click listener is attached once, when the content view is
 * created, and receives this item.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.TextGroupNoticeClickListener;
import unnamed.TimeFormatter;

public class ChatItemFromTextGroupNotice extends ChatItemView {
    private ChatContentText mContentTextView;
    private TextView mTimeStampView;
    private ImageView mLogoImage;

    public ChatItemFromTextGroupNotice(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentTextView = (ChatContentText)findViewById(R.id.ciftg_text_view);
        mTimeStampView = (TextView)findViewById(R.id.ciftg_timestamp_view);
        mLogoImage = (ImageView) findViewById(R.id.ciftg_portrait_view);

        init();
    }

    private void init() {
        // Set here rather than in updateInternal, so one listener is created per view instead of
        // one per message.
        mLogoImage.setOnClickListener(new TextGroupNoticeClickListener(this));
    }

    @Override
    public void updateInternal() {
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);

        if (mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(VISIBLE);
        } else {
            mTimeStampView.setVisibility(GONE);
        }

        // Only the content view reads the message; the logo keeps whatever the layout gives it.
        mContentTextView.update(mCachedGroupMsg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_from_text_groupnotice;
    }
}
