/*
 * Image view that loads pictures by URI through the Universal Image Loader, showing stub and
 * failure images and optionally drawing them rounded. XML attributes are read once in the
 * constructor and fed through the public setters, which all modify one shared
 * DisplayImageOptions.Builder and rebuild mOptions from it, so each setting adds to earlier ones
 * rather than replacing the whole set. setImageURI remembers the current URI to skip repeated
 * loads, and the static accessors let posted tasks read this view's private state.
 */
package com.duowan.gaga.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.util.WeakHashMap;

import unnamed.BaseModule;
import unnamed.DensityUtils;
import unnamed.RoundImageDisplayer;
import unnamed.LoadImageTask;

public class AsyncImageView extends ImageView {
	/**
	 * Shared by every instance; the WeakHashMap drops an entry once its key string is no longer
	 * strongly held elsewhere.
	 */
	private static WeakHashMap<String, Bitmap> sStubImageCache = new WeakHashMap<String, Bitmap>();
	/**
	 * Computed once for 100 dp on the application context and passed to every round displayer.
	 */
	private static int sMaxRoundImageSize = DensityUtils.dpToPx(BaseModule.application, 100.0F);

	public static WeakHashMap getStubImageCache() {
		return sStubImageCache;
	}

	// entry points for the tasks posted by this view
	public static void applyImageResource(AsyncImageView view, int resId) {
		view.superSetImageResource(resId);
	}

	public static boolean canDisplayStubImage(AsyncImageView view) {
		return view.mCanDisplayStubImage;
	}

	public static boolean isRoundImage(AsyncImageView view) {
		return view.mRoundImage;
	}

	public static float roundPixelsPre(AsyncImageView view) {
		return view.mRoundPixelsPre;
	}

	public static BitmapDisplayer displayer(AsyncImageView view) {
		return view.mDisplayer;
	}

	private String mUri;
	private int mStudImageId = 0;
	private int mFailedImageId = 0;
	private ImageLoadingListener mListener;
	private DisplayImageOptions.Builder mOptionBuilder;
	private DisplayImageOptions mOptions;
	private BitmapDisplayer mDisplayer;
	private ImageLoader mLoader;
	private float mRoundPixelsPre = 1F;
	private boolean mRoundImage = false;
	private boolean mCacheInDisk = true;
	private boolean mDisplayStubImageInLoading = true;
	/**
	 * Cleared when a drawable is set directly and set again on each new URI load; with no URI
	 * stored, it decides whether setImageURI(null) still starts a load.
	 */
	private boolean mCanDisplayStubImage = true;

	public AsyncImageView(Context context) {
		super(context);
		initAttributes(null);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		readAttributes(attrs);
		initOptions();
		// Shows the stub at once, before any URI is given.
		if (mStudImageId != 0) {
			setImageResource(mStudImageId);
		}
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			// Attribute indexes are 0 stub, 1 failure, 2 round pixels, 3 round flag, 4 disk cache,
			// 5 stub while loading. The failure image defaults to the stub, so the stub must be
			// read first.
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AsyncImageView);
			mStudImageId = a.getResourceId(0, 0);
			mFailedImageId = a.getResourceId(1, mStudImageId);
			mRoundImage = a.getBoolean(3, mRoundImage);
			mRoundPixelsPre = a.getFloat(2, mRoundPixelsPre);
			mCacheInDisk = a.getBoolean(4, mCacheInDisk);
			mDisplayStubImageInLoading = a.getBoolean(5, mDisplayStubImageInLoading);
			a.recycle();
		}
	}

	private void initOptions() {
		mOptionBuilder = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory();
		// Order matters: setTempImages runs last, so with stub A and failure B the result is A
		// while loading and B for both failure and empty URIs, even though
		// setDisplayStubImageInLoading first set all three to A.
		setDisplayStubImageInLoading(mDisplayStubImageInLoading);
		setRoundImageParams(mRoundImage, mRoundPixelsPre);
		setCacheInDisk(mCacheInDisk);
		setTempImages(mStudImageId, mFailedImageId);
	}

	public void clear() {
		mUri = null;
		if (mLoader != null) {
			// Cancels any pending load into this view; nothing is cancelled if no load has created
			// the loader yet.
			mLoader.cancelDisplayTask(this);
		}
	}

	@Override
	public void setImageResource(int resId) {
		if (mRoundImage) {
			// Rounded views post a task to the main thread instead of setting the resource, so the
			// image appears later even when called on that thread.
			Ln.postOnThread(Ln.RunnbaleThread.MainThread, new LoadImageTask(this, resId));
		} else {
			super.setImageResource(resId);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		mCanDisplayStubImage = false;
		super.setImageDrawable(drawable);
	}

	public void setImageResourceUri(int resId) {
		// Routes a resource through the loader, so it gets the same options, such as the round
		// displayer, as a remote image.
		setImageURI("drawable://" + resId);
	}

	@Override
	public void setImageURI(Uri uri) {
		setImageURI(uri == null ? null : uri.toString());
	}

	public void setImageURI(String uri) {
		if (uri != null) {
			// A local path becomes a file URI with the path as it is: the loader opens what follows
			// "file://" without decoding it.
			if (uri.startsWith("/")) {
				uri = "file://" + new File(uri).getAbsolutePath();
			}
			// The same URI as the current one is ignored, so repeated calls do not restart the
			// load.
			if (mUri != null && mUri.equals(uri)) {
				return;
			}
		} else {
			// A null URI, when none is stored and a drawable was set directly, leaves that
			// drawable in place.
			if (mUri == null && !mCanDisplayStubImage) {
				return;
			}
		}
		clear();
		mUri = uri;
		mCanDisplayStubImage = true;
		// A null or empty URI loads the failure image as a drawable URI instead.
		getLoader().displayImage(TextUtils.isEmpty(mUri) ? "drawable://" + mFailedImageId : mUri, this, mOptions, mListener);
	}

	public void setImageLoadingListener(ImageLoadingListener imageloadinglistener) {
		mListener = imageloadinglistener;
	}

	public void setCacheInDisk(boolean cacheInDisk) {
		mCacheInDisk = cacheInDisk;
		if (mCacheInDisk) {
			// Disk caching is added to the shared builder; passing false leaves the current
			// options as they are.
			mOptions = mOptionBuilder.cacheOnDisc().build();
		}
	}

	public void setTempImages(int stub, int fail) {
		mStudImageId = stub;
		mFailedImageId = fail;
		mOptions = mOptionBuilder
				.showImageOnFail(mFailedImageId)
				.showImageForEmptyUri(mFailedImageId)
				.build();
		if (mDisplayStubImageInLoading) {
			// The stub is applied here only when stubs are shown while loading.
			mOptions = mOptionBuilder.showStubImage(mStudImageId).build();
		}
	}

	public void setRoundImageParams(boolean useRound, float roundPre) {
		mRoundImage = useRound;
		if (mRoundImage) {
			mRoundPixelsPre = roundPre;
			mDisplayer = new RoundImageDisplayer(mRoundPixelsPre, sMaxRoundImageSize);
		} else {
			// Non-round views always report a round factor of 1.
			mRoundPixelsPre = 1F;
			mDisplayer = new SimpleBitmapDisplayer();
		}
		mOptions = mOptionBuilder.displayer(mDisplayer).build();
	}

	public void setDisplayStubImageInLoading(boolean display) {
		mDisplayStubImageInLoading = display;
		if (mDisplayStubImageInLoading && mStudImageId != 0) {
			// With no stub image (id 0), this changes nothing.
			mOptions = mOptionBuilder.showStubImage(mStudImageId).showImageForEmptyUri(mStudImageId).showImageOnFail(mStudImageId).build();
		}
	}

	public ImageLoader getLoader() {
		if (mLoader == null) {
			mLoader = ImageLoader.getInstance();
		}
		return mLoader;
	}

	public Uri getImageUri() {
		return mUri == null ? null : Uri.parse(mUri);
	}

	public String getImageUriString() {
		return mUri;
	}

	public float getRoundPixelsPre() {
		return mRoundPixelsPre;
	}

	public boolean getIsRoundImage() {
		return mRoundImage;
	}

	public int getStubImage() {
		return mStudImageId;
	}

	public int getFailedImage() {
		return mFailedImageId;
	}

	private void superSetImageResource(int resId) {
		// Bypasses this class's override, which would post a task again for rounded views.
		super.setImageResource(resId);
	}
}
