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

import unnamed.KvoModel;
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
	 * Observers on the old item are removed before the field is replaced; doing it after would
	 * unbind the new item and leave the old one bound.
	 */
	public void update(JVirtualItem userVirtualItem) {
		removeObservers();
		mUserVirtualItem = userVirtualItem;
		addObservers();
	}

	private void addObservers() {
		KvoModel.bind(mUserVirtualItem, "name", this, "setName");
		KvoModel.bind(mUserVirtualItem, "num", this, "setNum");
		KvoModel.bind(mUserVirtualItem, "description", this, "setDescription");
		KvoModel.bind(mUserVirtualItem, "image", this, "setImage");
	}

	/**
	 * Skipped while no item has been set yet, for example on detach before any update.
	 */
	private void removeObservers() {
		if (mUserVirtualItem != null) {
			KvoModel.unbind(mUserVirtualItem, "name", this, "setName");
			KvoModel.unbind(mUserVirtualItem, "num", this, "setNum");
			KvoModel.unbind(mUserVirtualItem, "description", this, "setDescription");
			KvoModel.unbind(mUserVirtualItem, "image", this, "setImage");
		}
	}

	@KvoAnnotation(name = "name", enabled = true)
	public void setName(KvoModel.KvoChange change) {
		mName.setText(change.get(String.class, ""));
	}

	@KvoAnnotation(name = "num", enabled = true)
	public void setNum(KvoModel.KvoChange change) {
		// Counts above 999 are capped on screen, so 1500 shows as "x 999+" and 42 as "x 42".
		Integer num = change.get(Integer.class, 0);
		mNum.setText("x " + (num > 999 ? "999+" : num + ""));
	}

	@KvoAnnotation(name = "description", enabled = true)
	public void setDescription(KvoModel.KvoChange change) {
		mIntro.setText(change.get(String.class, ""));
	}

	@KvoAnnotation(name = "image", enabled = true)
	public void setImage(KvoModel.KvoChange change) {
		mLogo.setImageURI(change.get(String.class, ""));
	}

	/**
	 * Unbinding on detach stops the model from updating a view that has left the window; a later
	 * update binds again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeObservers();
	}
}
