/*
 * Avatar thumbnail for a chat message that remembers the message it last showed. update stores the
 * message, sets a placeholder image chosen by the sender's sex, and loads the sender's logo URL. A
 * long-click listener built with this view is attached in every constructor.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.FloatChatPortraitLongClickListener;

public class FloatChatPortraitView extends ThumbnailView {
	/**
	 * Null until update is first called.
	 */
	private ChatMessage mCachedGroupMsg;

	/**
	 * Static accessor for the message last passed to update; it returns null before any update.
	 */
	public static ChatMessage getCachedGroupMsg(FloatChatPortraitView view) {
		return view.mCachedGroupMsg;
	}

	public FloatChatPortraitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initOptions();
	}

	public FloatChatPortraitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOptions();
	}

	public FloatChatPortraitView(Context context) {
		super(context);
		initOptions();
	}

	private void initOptions() {
		setOnLongClickListener(new FloatChatPortraitLongClickListener(this));
	}

	public void update(ChatMessage result) {
		mCachedGroupMsg = result;

		JDb.JUserInfo userInfo = result.userInfo;
		// Sex 1 gets the female placeholder, and every other value gets the male one.
		if (userInfo.sex == 1) {
			setTempImages(R.drawable.icon_female_logo_rectangle, R.drawable.icon_female_logo_rectangle);
		} else {
			setTempImages(R.drawable.icon_male_logo_rectangle, R.drawable.icon_male_logo_rectangle);
		}

		setImageURI(userInfo.logourl);
	}
}
