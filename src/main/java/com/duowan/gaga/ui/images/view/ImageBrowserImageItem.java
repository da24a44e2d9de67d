/*
 * Pager page for still images. It inflates image_browser_image_item, finds the ScaledImageView and
 * progress wheel, and attaches an ImageItemLoadingListener that receives this item. update loads
 * mInfo.localPath into the view, destroyItem forwards to the view's onDestroy, and getImageContent
 * exposes the view to the adapter.
 */
package com.duowan.gaga.ui.images.view;

import android.content.Context;
import android.util.Log;

import com.duowan.gaga.ui.view.ProgressWheel;
import com.duowan.gagax.R;

import unnamed.ImageItemLoadingListener;

public class ImageBrowserImageItem extends ImageBrowserItem {
	private ScaledImageView mScaledImageView;
	private ProgressWheel mProgressWheel;

	public static ProgressWheel getProgressWheel(ImageBrowserImageItem item) {
		return item.mProgressWheel;
	}

	public ImageBrowserImageItem(Context context) {
		super(context);
	}

	@Override
	public int getContentViewId() {
		return R.layout.image_browser_image_item;
	}

	@Override
	public void onCreateContentView() {
		// Called during the base constructor, so mScaledImageView and mProgressWheel must not get
		// field initializers, which would reset them afterwards.
		mScaledImageView = (ScaledImageView) findViewById(R.id.ibi_scaled_image);
		mProgressWheel = (ProgressWheel) findViewById(R.id.ibi_progress);
		initItem();
	}

	private void initItem() {
		mScaledImageView
				.setImageLoadingListener(new ImageItemLoadingListener(this));
	}

	@Override
	public void updateInternal() {
		mScaledImageView.setImageURI(mInfo.localPath);
	}

	@Override
	public ScaledImageView getImageContent() {
		return mScaledImageView;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.d("ImageBrowser", "Image detached");
	}

	@Override
	public void destroyItem() {
		// Invoked from the adapter's destroyItem just before the page is removed from the pager.
		mScaledImageView.onDestroy();
	}
}
