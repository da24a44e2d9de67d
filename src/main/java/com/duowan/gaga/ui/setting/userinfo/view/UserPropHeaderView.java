/*
 * Header row for the user's prop list: it inflates its own layout into itself and hands clicks on
 * the "go" text view to a UserPropHeaderClickListener built with this view. Every constructor runs
 * the same setup.
 */
package com.duowan.gaga.ui.setting.userinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.UserPropHeaderClickListener;

public class UserPropHeaderView extends RelativeLayout {

	private TextView mGoPropMall;

	public UserPropHeaderView(Context context) {
		super(context);
		initViews();
	}

	public UserPropHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public UserPropHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
        // Inflation must come before findViewById, which searches the children it adds.
        LayoutInflater.from(getContext()).inflate(R.layout.user_prop_header_view, this);
		mGoPropMall = (TextView) findViewById(R.id.uphv_go);
		bindListeners();
	}

	private void bindListeners() {
		mGoPropMall.setOnClickListener(new UserPropHeaderClickListener(this));
	}
}
