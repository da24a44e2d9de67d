/*
 * Shows a chat sender's portrait: update stores the message, picks a sex-based fallback drawable
 * from its user info, then loads the user's logo URL. Click and long-click listeners built with
 * this view are bound at construction.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.PortraitClickListener;
import unnamed.PortraitLongClickListener;

public class ChatPortraitView extends ThumbnailView {

	/**
	 * Last message passed to update, read from outside through getCachedGroupMsg; null until
	 * update runs.
	 */
	private ChatMessage mCachedGroupMsg;

	public static ChatMessage getCachedGroupMsg(ChatPortraitView view) {
		return view.mCachedGroupMsg;
	}

	public ChatPortraitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initOptions();
	}

	public ChatPortraitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOptions();
	}

	public ChatPortraitView(Context context) {
		super(context);
		initOptions();
	}

	private void initOptions() {
		setOnClickListener(new PortraitClickListener(this));
		setOnLongClickListener(new PortraitLongClickListener(this));
	}

	public void update(ChatMessage msg) {
		mCachedGroupMsg = msg;
		JDb.JUserInfo userInfo = mCachedGroupMsg.getUserInfo();
		// Only the value 1 selects the female drawables; every other value falls back to the male
		// ones.
		if (userInfo.sex == 1) {
			// The same resource is passed for both arguments.
			setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
		} else {
			setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
		}
		setImageURI(userInfo.logourl);
	}
}
