/*
 * Row for a group broadcast message: onCreateContentView looks up the content text, portrait and
 * timestamp views and attaches a click listener to the portrait, and updateInternal refills them
 * from the cached message.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.BroadcastChatItemClickListener;
import unnamed.TimeFormatter;

public class ChatItemFromBroadcast extends ChatItemView {
    private ImageView mPortraitImgView;

    private TextView mTimeStampView;

    private ChatContentText mContentTextView;


    public ChatItemFromBroadcast(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentTextView = (ChatContentText)findViewById(R.id.cifb_text_view);
        mPortraitImgView = (ImageView)findViewById(R.id.cifb_portrait_view);
        mTimeStampView = (TextView)findViewById(R.id.cifb_timestamp_view);

        init();
    }
    private void init(){
        mPortraitImgView.setOnClickListener(new BroadcastChatItemClickListener(this));
    }

    @Override
    public void updateInternal() {
        // Top padding depends on whether the timestamp shows and is reset on each update, since a
        // reused row may switch between the two cases.
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);

        if(mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            mTimeStampView.setVisibility(View.GONE);
        }

        // Hands the whole message to the content view, which fills itself.
        mContentTextView.update(mCachedGroupMsg);
    }



    @Override
    public int getContentViewId() {
        return R.layout.chat_item_from_broadcast;
    }
}
