/*
 * Shows one virtual item as a list row whose name, count, description and image follow the
 * JVirtualItem through four Kvo bindings. update swaps the observed item by unbinding the old one
 * before binding the new one. Detaching the view from its window unbinds too, so a row stops
 * receiving changes once it leaves the screen. Clicking anywhere on the row goes to a listener
 * constructed with this view.
 */
package com.duowan.gaga.ui.setting.userinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb.JVirtualItem;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.UserPropListItemClickListener;

public class UserPropListItem extends RelativeLayout {
	private TextView mName;
	private TextView mIntro;
	private TextView mNum;
	private AsyncImageView mLogo;
	private JVirtualItem mUserVirtualItem;

	public UserPropListItem(Context context) {
		super(context);
		initViews();
	}

	public UserPropListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public UserPropListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.user_prop_list_item, this);
		mName = (TextView) findViewById(R.id.upli_name);
		mIntro = (TextView) findViewById(R.id.upli_intro);
		mNum = (TextView) findViewById(R.id.upli_num);
		mLogo = (AsyncImageView) findViewById(R.id.upli_portrait);
		bindListeners();
	}

	private void bindListeners() {
		setOnClickListener(new UserPropListItemClickListener(this));
	}

	/**
	 * Order matters: removeObservers reads mUserVirtualItem, so it has to run before the field is
	 * overwritten.
	 */
	public void update(JVirtualItem userVirtualItem) {
		removeObservers();
		mUserVirtualItem = userVirtualItem;
		addObservers();
	}

	private void addObservers() {
		Kvo.bind(mUserVirtualItem, "name", this, "setName");
		Kvo.bind(mUserVirtualItem, "num", this, "setNum");
		Kvo.bind(mUserVirtualItem, "description", this, "setDescription");
		Kvo.bind(mUserVirtualItem, "image", this, "setImage");
	}

	/**
	 * The null check covers the first update and a detach that happens before any update.
	 */
	private void removeObservers() {
		if (mUserVirtualItem != null) {
			Kvo.unbind(mUserVirtualItem, "name", this, "setName");
			Kvo.unbind(mUserVirtualItem, "num", this, "setNum");
			Kvo.unbind(mUserVirtualItem, "description", this, "setDescription");
			Kvo.unbind(mUserVirtualItem, "image", this, "setImage");
		}
	}

	@KvoAnnotation(name = "name", mainThread = true)
	public void setName(Kvo.KvoEvent change) {
		mName.setText(change.getValue(String.class, ""));
	}

	@KvoAnnotation(name = "num", mainThread = true)
	public void setNum(Kvo.KvoEvent change) {
		// A missing value counts as the default 0, and counts above 999 are capped in the text, so
		// 5 shows "x 5" and 1200 shows "x 999+".
		Integer num = change.getValue(Integer.class, 0);
		mNum.setText("x " + (num > 999 ? "999+" : num + ""));
	}

	@KvoAnnotation(name = "description", mainThread = true)
	public void setDescription(Kvo.KvoEvent change) {
		mIntro.setText(change.getValue(String.class, ""));
	}

	@KvoAnnotation(name = "image", mainThread = true)
	public void setImage(Kvo.KvoEvent change) {
		mLogo.setImageURI(change.getValue(String.class, ""));
	}

	/**
	 * This only unbinds; if the row is attached again, update has to be called to restore the
	 * bindings.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeObservers();
	}
}
