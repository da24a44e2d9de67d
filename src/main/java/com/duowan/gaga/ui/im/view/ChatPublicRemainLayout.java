/*
 * Renders the info list of a public message in one of two forms. update stores the object, then a
 * null list hides both layouts, exactly one info fills the single summary row, and any other
 * length fills the multi layout with one ChatPublicRemainItem per info after the first. Rows
 * already in the multi layout are reused, and only the surplus is added or removed. The click
 * listener sits on the single row only, and getJsonObject exposes the stored object.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gagax.R;

import unnamed.PublicRemainLayoutClickListener;

public class ChatPublicRemainLayout extends RelativeLayout {

	private TextView mSingleText;
	private LinearLayout mSingleLayout;
	private LinearLayout mMultiLayout;

	private MsgDetails.PubJsonObject mJsonObject;

	public static MsgDetails.PubJsonObject getJsonObject(ChatPublicRemainLayout layout) {
		return layout.mJsonObject;
	}

	public ChatPublicRemainLayout(Context context) {
		super(context);
		initViews();
	}

	public ChatPublicRemainLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ChatPublicRemainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.chat_public_remain_layout, this);

		mSingleLayout = (LinearLayout) findViewById(R.id.cprl_single_layout);
		mSingleText = (TextView) findViewById(R.id.cprl_single_text);
		mMultiLayout = (LinearLayout) findViewById(R.id.cprl_multi_layout);

		initListeners();
	}

	private void initListeners() {
		mSingleLayout.setOnClickListener(new PublicRemainLayoutClickListener(this));
	}

	public void update(MsgDetails.PubJsonObject data) {
		mJsonObject = data;

		// An empty array is not caught here; it goes to showMultiInfo, which ends with a visible
		// multi layout holding no rows.
		if (mJsonObject.infos == null) {
			mSingleLayout.setVisibility(View.GONE);
			mMultiLayout.setVisibility(View.GONE);
		} else if (mJsonObject.infos.length == 1) {
			showSingleInfo();
		} else {
			showMultiInfo();
		}
	}

	private void showSingleInfo() {
		mSingleLayout.setVisibility(View.VISIBLE);
		mMultiLayout.setVisibility(View.GONE);

		String title = mJsonObject.infos[0].summary;
		// The summary is drawn black and the appended " >>" grey.
		SpannableString spanableString = new SpannableString(title + " >>");
		spanableString.setSpan(new ForegroundColorSpan(0xFF000000), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The grey span starts at title.length() + 1, which skips the space. For the summary
		// "News" the text is "News >>" (7 chars), so black covers 0..4 and grey covers 5..7.
		spanableString.setSpan(new ForegroundColorSpan(0xFFA9A7A7), title.length() + 1, spanableString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mSingleText.setText(spanableString);
	}

	private void showMultiInfo() {
		mSingleLayout.setVisibility(View.GONE);
		mMultiLayout.setVisibility(View.VISIBLE);
		// The multi layout needs infos.length - 1 children, because infos[0] is not listed there.
		// Missing rows are appended, and extra rows are removed from the end.
		if (mMultiLayout.getChildCount() < mJsonObject.infos.length - 1) {
			for (int i = mMultiLayout.getChildCount(); i < mJsonObject.infos.length - 1; i++) {
				mMultiLayout.addView(new ChatPublicRemainItem(getContext()));
			}
		} else if (mMultiLayout.getChildCount() > mJsonObject.infos.length - 1) {
			// Counts down from the child count and removes index i - 1 on each pass. Math.max
			// keeps the target at 0 for an empty array, where length - 1 is -1. For example, 5
			// children and 3 infos removes indexes 4, 3 and 2, leaving 2.
			for (int i = mMultiLayout.getChildCount(); i > Math.max(mJsonObject.infos.length - 1, 0); i--) {
				mMultiLayout.removeViewAt(i - 1);
			}
		}

		for (int i = 0; i < mMultiLayout.getChildCount(); i++) {
			ChatPublicRemainItem item = (ChatPublicRemainItem) mMultiLayout.getChildAt(i);
			// Child i shows infos[i + 1], skipping the first entry.
			item.update(mJsonObject.infos[i + 1]);
		}
	}
}
