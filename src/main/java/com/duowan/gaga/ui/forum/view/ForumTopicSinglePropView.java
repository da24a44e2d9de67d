/*
 * Shows one gift record in a topic header as two images: the donor's avatar and the gifted item's
 * picture. setData looks up the donor's user info and the item in the local database and binds
 * both to a listener registry. The two annotated handlers then load the logourl and image values
 * into the views on the main thread.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import protocol.VirtualItemDonateRecord;

import unnamed.Kvo;
import unnamed.ListenerRegistry;

public class ForumTopicSinglePropView extends RelativeLayout {

	private ThumbnailView mUserlogo;
	private AsyncImageView mVirtualItemLogo; 
	private ListenerRegistry mBinder = new ListenerRegistry(this);
	
	public ForumTopicSinglePropView(Context context) {
		super(context);
		init();
	}

	public ForumTopicSinglePropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ForumTopicSinglePropView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.forum_topic_header_prop, this);
		mUserlogo = (ThumbnailView)findViewById(R.id.forum_topic_header_prop_user_logo);
		mVirtualItemLogo = (AsyncImageView)findViewById(R.id.forum_topic_header_user_prop);
	}
	
	public void setData(VirtualItemDonateRecord aData) {
		// Clearing first means a view given a new record drops the bindings of the previous donor
		// and item.
		mBinder.clearListeners();
		JDb.JUserInfo userInfo = Ln.getLocalDb().queryUserInfo(aData.donateUser.uid);
		mBinder.setListener(JDb.JUserInfo.class.getName(), userInfo);
		JDb.JVirtualItem item = Ln.getLocalDb().queryVirtualItem(aData.item.itemId);
		mBinder.setListener(JDb.JVirtualItem.class.getName(), item);
	}

	@KvoAnnotation(name = "logourl", targetClass = JDb.JUserInfo.class, mainThread = true)
	public void setLogo(Kvo.KvoEvent aEv) {   
		// A missing value falls back to an empty string.
		mUserlogo.setImageURI(aEv.getValue(String.class, ""));
	}

	@KvoAnnotation(name = "image", targetClass = JDb.JVirtualItem.class, mainThread = true)
	public void setItemLogo(Kvo.KvoEvent aEv) {
		mVirtualItemLogo.setImageURI(aEv.getValue(String.class, ""));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unlike the list rows, bindings are cleared after super; either way they end when the
		// view leaves the window.
		mBinder.clearListeners();
	}
}
