/*
 * Image view that does not set bitmaps or resources directly: each is handed to a task on the
 * working thread, and the static postBitmap and applyBitmap let those tasks come back, posting to
 * the main thread and finally setting the image through the parent's setImageBitmap.
 */
package com.duowan.gaga.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

import unnamed.ApplyBlurTask;
import unnamed.BlurBitmapTask;
import unnamed.BlurResourceTask;

public class AsyncBlurImageView extends AsyncImageView {

	/**
	 * Read in pixels from the first MainTopicHeadTopImage attribute and cut to an int; stays 0
	 * when no attributes are given.
	 */
	private int mFuzzyHeight = 0;

	// entry points for the tasks posted by this view
	public static void postBitmap(AsyncBlurImageView view, Bitmap bitmap) {
		view.postBitmapToMainThread(bitmap);
	}

	public static void applyBitmap(AsyncBlurImageView view, Bitmap bitmap) {
		view.superSetImageBitmap(bitmap);
	}

	public AsyncBlurImageView(Context context) {
		// The parent constructor may already call setImageResource for a stub image, which reaches
		// this class's override before mFuzzyHeight is read.
		super(context);
		initAttributes(null);
	}

	public AsyncBlurImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public AsyncBlurImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MainTopicHeadTopImage);
			mFuzzyHeight = (int) a.getDimension(0, mFuzzyHeight);
			a.recycle();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new BlurBitmapTask(this, bitmap));
	}

	@Override
	public void setImageResource(int resId) {
		Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new BlurResourceTask(this, resId));
	}
	
	private void postBitmapToMainThread(Bitmap bitmap) {
		Ln.postOnThread(Ln.RunnbaleThread.MainThread, new ApplyBlurTask(this, bitmap));
	}

	private void superSetImageBitmap(Bitmap bitmap) {
		// Goes to the parent directly, because this class's setImageBitmap would post the bitmap
		// to the working thread again.
		super.setImageBitmap(bitmap);
	}
}
