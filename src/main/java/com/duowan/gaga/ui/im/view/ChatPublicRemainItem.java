/*
 * One row for an extra entry of a public message. It inflates a title and an image; update copies
 * the entry's title into the text, turns its first image into a full URL through the upload
 * handler, and loads it. A click listener built with this row can reach the entry through getInfo.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.ModuleCallbacks;
import unnamed.PublicRemainItemClickListener;
import unnamed.LogTags;

public class ChatPublicRemainItem extends RelativeLayout {

	private TextView mTitle;
	private AsyncImageView mLogo;

	/**
	 * Entry last shown by update; null before the first call.
	 */
	private MsgDetails.PubJsonObjectInfo mInfo;

	public static MsgDetails.PubJsonObjectInfo getInfo(ChatPublicRemainItem item) {
		return item.mInfo;
	}

	public ChatPublicRemainItem(Context context) {
		super(context);
		initViews();
	}

	public ChatPublicRemainItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ChatPublicRemainItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		// Attaches the inflated children to this layout, so the findViewById calls below must run
		// after it.
		LayoutInflater.from(getContext()).inflate(R.layout.chat_public_remain_item, this);

		mTitle = (TextView) findViewById(R.id.cpri_text);
		mLogo = (AsyncImageView) findViewById(R.id.cpri_image);

		initListeners();
	}

	private void initListeners() {
		setOnClickListener(new PublicRemainItemClickListener(this));
	}

	public void update(MsgDetails.PubJsonObjectInfo data) {
		mInfo = data;
		mTitle.setText(mInfo.title);
		// Only images[0] is used, so the entry must hold at least one image; an empty array throws
		// ArrayIndexOutOfBoundsException.
		mLogo.setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(mInfo.images[0]));
	}
}
