/*
 * Row for an image group notice: the logo view gets a click listener when the content view is
 * created. Each update sets the top padding by timestamp visibility, shows or hides the timestamp,
 * and refills the image from the cached message. updateInternal never changes the logo view
 * itself.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.ImageGroupNoticeClickListener;
import unnamed.TimeFormatter;

public class ChatItemFromImageGroupNotice extends ChatItemView{
    private ChatContentImage mContentImageView;

    private TextView mTimeStampView;

    private ImageView mLogoImage;


    public ChatItemFromImageGroupNotice(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mContentImageView = (ChatContentImage)findViewById(R.id.cifig_image_view);
        mTimeStampView = (TextView)findViewById(R.id.cifig_timestamp_view);
        mLogoImage = (ImageView)findViewById(R.id.cifig_portrait_view);

        init();
    }

    private void init(){
        // The listener is built once per row around this item, not once per message.
        mLogoImage.setOnClickListener(new ImageGroupNoticeClickListener(this));
    }

    @Override
    public void updateInternal() {
        setPadding(0, mIsShowTimeStamp ? sTopPaddingWithTimeStamp : sTopPaddingNoTimeStamp, 0, sBottomPadding);

        if(mIsShowTimeStamp) {
            mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
            mTimeStampView.setVisibility(View.VISIBLE);
        } else {
            mTimeStampView.setVisibility(View.GONE);
        }
        mContentImageView.update(mCachedGroupMsg);

    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_from_image_groupnotice;
    }
}
