/*
 * Abstract base for a pager page. The constructor inflates the subclass's layout into this
 * RelativeLayout, calls onCreateContentView to bind views, and then hands an AsyncInitTask for
 * this item to Ln.runOnMainThread. update stores the ImageInfo before calling updateInternal.
 * create chooses the subclass from a type code.
 */
package com.duowan.gaga.ui.images.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;

import unnamed.AsyncInitTask;
import unnamed.ImageInfo;
import unnamed.Logger;
import unnamed.Preconditions;

public abstract class ImageBrowserItem extends RelativeLayout {
	protected ImageInfo mInfo;

	public ImageBrowserItem(Context context) {
		super(context);
		// Because this runs in the constructor, subclass hooks such as getContentViewId and
		// onCreateContentView execute before the subclass's own constructor body and field
		// initializers.
		initItem();
	}

	private void initItem() {
		inflateContentView();
		Ln.runOnMainThread(new AsyncInitTask(this));
	}

	private void inflateContentView() {
		LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
		onCreateContentView();
	}

	public abstract int getContentViewId();

	public void onCreateContentView() {

	}

	public abstract void destroyItem();

	/**
	 * Final so mInfo is always set before any subclass's updateInternal reads it.
	 */
	public final void update(ImageInfo info) {
		this.mInfo = info;
		updateInternal();
	}

	protected abstract void updateInternal();

	public void asyncInit() {

	}

	/**
	 * Default of null; only pages backed by a ScaledImageView override it.
	 */
	public ScaledImageView getImageContent() {
		return null;
	}

	/**
	 * Type 0 gives a still-image page and 1 a GIF page; the adapter passes ImageInfo.gif here. Any
	 * other value is logged and fails the precondition check, and item stays null.
	 */
	public static ImageBrowserItem create(Context context, int type) {
		ImageBrowserItem item = null;
		switch (type) {
		case 0:
			item = new ImageBrowserImageItem(context);
			break;
		case 1:
			item = new ImageBrowserGifItem(context);
			break;
		default:
			Logger.e(null, "Unknown message type " + type);
			Preconditions.check(false);
			break;
		}
		return item;
	}
}
