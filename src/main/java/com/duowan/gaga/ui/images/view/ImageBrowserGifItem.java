/*
 * Pager page for GIF images. It inflates image_browser_gif_item and attaches a
 * GifItemLoadingListener, which receives this item and can reach the progress wheel through the
 * static getter. update loads mInfo.localPath into the GIF view, and destroyItem forwards to that
 * view's onDestroy. getImageContent is not overridden, so the adapter records null for GIF pages.
 */
package com.duowan.gaga.ui.images.view;

import android.content.Context;
import android.util.Log;

import com.duowan.gaga.ui.view.ProgressWheel;
import com.duowan.gagax.R;

import unnamed.GifItemLoadingListener;

public class ImageBrowserGifItem extends ImageBrowserItem {
	private ImageBrowserGifContent mGifImageView;
	private ProgressWheel mProgressWheel;

	public static ProgressWheel getProgressWheel(ImageBrowserGifItem item) {
		return item.mProgressWheel;
	}

	public ImageBrowserGifItem(Context context) {
		super(context);
	}

	@Override
	public int getContentViewId() {
		return R.layout.image_browser_gif_item;
	}

	@Override
	public void onCreateContentView() {
		// Runs from the base-class constructor, before this class's field initializers would run,
		// so these fields must stay without initializers or the assignments here would be
		// overwritten.
		mGifImageView = (ImageBrowserGifContent) findViewById(R.id.ibgi_image);
		mProgressWheel = (ProgressWheel) findViewById(R.id.ibgi_progress);
		initItem();
	}

	private void initItem() {
		mGifImageView
				.setImageLoadingListener(new GifItemLoadingListener(this));

	}

	@Override
	public void updateInternal() {
		// mInfo has already been set by the base class's final update before this runs.
		mGifImageView.setImageURI(mInfo.localPath);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.d("ImageBrowser", "Gif detached");
	}

	@Override
	public void destroyItem() {
		// Called by the pager adapter when the page is removed; it stops the animation and
		// releases the movie.
		mGifImageView.onDestroy();
	}

}
