/*
 * A full-screen window whose content view is an AsyncImageView; it opens with the anchor animation
 * and then loads an image from a URL, using placeholder images for loading and error.
 */
package com.duowan.gaga.ui.pupupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

public class ImageViewWindow extends GFullScreenWindow {

	public ImageViewWindow(Context context, AttributeSet attributes) {
		super(context, attributes);
	}
	
	public ImageViewWindow(Context context) {
		super(context, R.layout.window_image_view);
	}

	@Override
	public AsyncImageView getContentView() {
		// The layout's root must be an AsyncImageView or this cast fails.
		return (AsyncImageView) super.getContentView();
	}
	
	public void ainmShow(View anchor, String url, int loadingImageId, int errorImageId) {
		animShow(anchor);
		AsyncImageView contentView = getContentView();
		contentView.setTempImages(loadingImageId, errorImageId);
		contentView.setImageURI(url);
	}
	
}
