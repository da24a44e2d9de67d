/*
 * Shows a share-link message as one sentence built from the sender's cached nickname and the
 * message suffix, with a click listener on that text. The timestamp is always set, whatever
 * mIsShowTimeStamp holds.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.ShareLinksClickListener;
import unnamed.TimeFormatter;

/**
 * 分享链接
 */
public class ChatItemShareLinks extends ChatItemView {
	private TextView mTextContent;
    private TextView mTimeStampView;

    public ChatItemShareLinks(Context context) {
        super(context);
    }
    
    @Override
    public void onCreateContentView() {
    	mTextContent = (TextView)findViewById(R.id.sharelink_text);
        mTimeStampView = (TextView)findViewById(R.id.sharelink_timestamp_view);
        // Runs after the lookup above because init needs mTextContent to attach the listener.
        init();
    }
    
    @Override
    public void updateInternal() {
        mTimeStampView.setText(TimeFormatter.format(getContext(), mCachedGroupMsg.timestamp));
        JDb.JUserInfo cachedUserInfo = JDb.JUserInfo.userInfoByUid(mCachedGroupMsg.userId, null);
        // A null nickname becomes an empty string, so the sentence then starts with a space.
        String content = (cachedUserInfo.nickname != null ? cachedUserInfo.nickname : "") + " 分享了 " + mCachedGroupMsg.parsedContent.getSuffix() + " 快去查看~";
        mTextContent.setText(content);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_sharelink;
    }
    
	private void init() {
		OnClickListener listener = new ShareLinksClickListener(this);
		mTextContent.setOnClickListener(listener);
	}
}
