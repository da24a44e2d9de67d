/*
 * Shows a bitmap through two matrices: a base matrix that rotates, shrinks (never enlarges) and
 * centers the bitmap to fit the view, followed by a supplementary matrix that holds the user's
 * zoom and pan. getImageViewMatrix combines the two into the matrix applied to the view. The zoom
 * and pan methods edit only the supplementary matrix and then reapply that product. A bitmap set
 * before the view has a width is held as a deferred task until onLayout, and each layout refits
 * the base matrix while keeping the zoom and pan.
 */
package com.duowan.gaga.ui.images.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.duowan.gaga.ui.view.AsyncImageView;

import unnamed.ImageRotateTask;
import unnamed.RotatedBitmap;
import unnamed.ZoomAnimationListener;

public class ScaledImageView extends AsyncImageView {

	private static final float    SCALE_RATE = 1.25F;
	protected Matrix 				mBaseMatrix 		= new Matrix();
	protected Matrix 				mSuppMatrix 		= new Matrix();
	protected final Matrix 			mDisplayMatrix 		= new Matrix();
	/**
	 * Scratch buffer filled by getMatrixValue, so reading one matrix entry allocates nothing.
	 */
	private final float[] 			mMatrixValues 		= new float[9];
	/**
	 * The bitmap and rotation now on screen; layout refitting, centering and maxZoom all consult
	 * it.
	 */
	protected final RotatedBitmap 	mBitmapDisplayed = new RotatedBitmap(null);
	/**
	 * Work deferred by setImageRotateBitmapResetBase while the view has no width; onLayout runs it
	 * once.
	 */
	private Runnable 				mOnLayoutRunnable 	= null;
	private float 					mMaxZoom;
	private float 					mMinZoom;
	private float 					mBaseZoom;
	
	public ScaledImageView(Context context) {
		super(context);
		initOptions();
	}
	
    public ScaledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOptions();
	}

	public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOptions();
    }
    
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The field is cleared before running, so a task that defers itself again (width still
        // zero) is kept for the next layout instead of being wiped.
        Runnable r = mOnLayoutRunnable;
        if (r != null) {
            mOnLayoutRunnable = null;
            r.run();
        }
        
        // Refitting on every layout lets a change in view size refit the bitmap, while the zoom
        // and pan in mSuppMatrix carry over.
        if (mBitmapDisplayed.getBitmap() != null) {
            computeBaseMatrix(mBitmapDisplayed, mBaseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }
								
	public void setImageBitmap (Bitmap bitmap) {
		// Matrix mode is needed for the base and supplementary matrices to take effect; passing
		// true also clears any previous zoom and pan.
		setScaleType(ScaleType.MATRIX);
		setImageBitmapResetBase(bitmap, true);
	}
	
	public void setImageResource (int resId) {
		// Resources skip the matrix pipeline: they are shown with CENTER_INSIDE and
		// mBitmapDisplayed is not updated.
		setScaleType(ScaleType.CENTER_INSIDE); // ScaleToInside
		super.setImageResource(resId);
	}
	
	public void setImageBitmapResetBase (final Bitmap bitmap, final boolean reset) {
		setImageRotateBitmapResetBase(new RotatedBitmap(bitmap), reset);
	}
	
	public void resetImageBitmapResetBase() {
		setImageBitmapResetBase(mBitmapDisplayed.getBitmap(), true);
	}
	
	public void setImageRotateBitmapResetBase (final RotatedBitmap rotatedBitmap, final boolean reset) {

		// The fit scale divides by the view size, so with no width yet the call is replayed from
		// onLayout.
		if (getWidth() <= 0) {
			mOnLayoutRunnable = new ImageRotateTask(this, rotatedBitmap, reset);
			return;
		}

		if (rotatedBitmap.getBitmap() != null) {
			computeBaseMatrix(rotatedBitmap, mBaseMatrix);
			setDisplayBitmap(rotatedBitmap.getBitmap(), rotatedBitmap.getRotation());
		} else {
			mBaseMatrix.reset();
			setDisplayBitmap(null, 0);
		}
		// With reset false the user's zoom and pan survive a bitmap change.
		if (reset) {
			mSuppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
		// Read after setDisplayBitmap because maxZoom depends on whether a bitmap is held.
		mMaxZoom = maxZoom();
		mMinZoom = minZoom();
		// Base zoom is the scale of the fit matrix whatever its rotation, e.g. 0.5 for a 2000 px
		// wide bitmap in a 1000 px view.
		mBaseZoom = (float) Math.hypot(getMatrixScale(mBaseMatrix), getMatrixValue(mBaseMatrix, Matrix.MSKEW_Y));
	}
	
	private void setDisplayBitmap (Bitmap bitmap, int rotation) {
		
		// A null or recycled bitmap is logged and skipped, which leaves both the view and
		// mBitmapDisplayed unchanged.
		if (bitmap == null || bitmap.isRecycled()) {
			Log.e("ImageBrowser", "bitmap can't be used");
			return;
		}
		
		super.setImageBitmap(bitmap);
		Drawable d = getDrawable();
		if (d != null) {
			d.setDither(true);
		}
		
		Bitmap mTemBitmap = mBitmapDisplayed.getBitmap();
		if (mTemBitmap != null) {
			// mBitmapDisplayed.recycle() is called only when a different bitmap replaces the held
			// one, so setting the same bitmap again keeps it usable.
			if (mTemBitmap != bitmap) {
				mBitmapDisplayed.recycle();
				mBitmapDisplayed.setBitmap(bitmap);
			}
		}
		else {
			mBitmapDisplayed.setBitmap(bitmap);
		}
		mBitmapDisplayed.setRotation(rotation);
	}
	
	public void center (boolean horizontal, boolean vertical) {
		centerImage(horizontal, vertical, false);
	}
	
	/**
	 * <p>根据horizontal与vertical是否滚动View到同一水平线或者同一垂直线居中显示<p>
	 * @param horizontal 是否同一垂直线
	 * @param vertical	 是否同一水平线
	 * @param immediate	 为true时不把新矩阵设置到View
	 */
	private void centerImage (boolean horizontal, boolean vertical, boolean immediate) {
		
		if (mBitmapDisplayed.getBitmap() == null) {
			return;
		}
		
		// Maps the raw bitmap bounds through the current display matrix to get the on-screen
		// rectangle.
		Matrix m = getImageViewMatrix();
		RectF r = new RectF (0, 0, mBitmapDisplayed.getBitmap().getWidth(), mBitmapDisplayed.getBitmap().getHeight());
		
		m.mapRect(r);
		
		float height = r.height();
		float width = r.width();
		
		float deltaX = 0, deltaY = 0;
		
		if (vertical) {
			
			int viewHeight = getHeight();
			// A smaller image is centered: a view 1000 tall and an image 600 tall with top 50 give
			// deltaY = 200 - 50 = 150, so the top lands at 200. A larger image only closes a gap
			// at an edge, so a top at 30 gives -30.
			if (height < viewHeight) {
				deltaY = (viewHeight - height) / 2 - r.top;
			} else if (r.top > 0) {
				deltaY = -r.top;
			} else if (r.bottom < viewHeight) {
				deltaY = getHeight() - r.bottom;
			}
		}
		
		if (horizontal) {
			
			int viewWidth = getWidth();
			// The same rule applies horizontally.
			if (width < viewWidth) {
				deltaX = (viewWidth - width) / 2 - r.left;
			} else if (r.left > 0) {
				deltaX = -r.left;
			} else if (r.right < viewWidth) {
				deltaX = viewWidth - r.right;
			}
		}
		
		// The shift goes into the supplementary matrix, so it adds to the user's pan.
		translateSuppMatrix(deltaX, deltaY);
		if (!immediate)
			setImageMatrix(getImageViewMatrix());
	}
	
	private void initOptions() {
		setCacheInDisk(true);
		setScaleType(ScaleType.MATRIX);
		setFocusableInTouchMode(true);
	}
	
	/** 获取矩阵m中第whichValue个值 */
	protected float getMatrixValue (Matrix m, int whichValue) {
		m.getValues(mMatrixValues);
		return mMatrixValues[whichValue];
	}
	
	protected float getMatrixScale (Matrix m) {
		// MSCALE_X equals the scale only while the matrix has no rotation, which holds for
		// mSuppMatrix but not for a rotated base matrix.
		return getMatrixValue(m, Matrix.MSCALE_X);
	}
	
	public float getScale() {
		// Zoom relative to the fitted size: 1 means fit and 2 means twice the fit.
		return getMatrixScale(mSuppMatrix);
	}
	
	private void computeBaseMatrix (RotatedBitmap bitmap, Matrix m) {
		
		float width = getWidth();
		float height = getHeight();
		float bitmapWidth = bitmap.getDisplayWidth(); 
		float bitmapHeight = bitmap.getDisplayHeight();
		
		m.reset();
		
		// The fit scale is capped at 1: a 1000x1500 view and a 2000x1000 display size give
		// min(0.5, 1, 1) = 0.5, while a 500x500 image stays at 1.
		float scale = Math.min(Math.min(width / bitmapWidth, 1.0F), Math.min(height / bitmapHeight, 1.0F));
		// Rotation comes first, then the scale, then the centering shift; in the example deltaY =
		// (1500 - 500) / 2 = 500.
		m.postConcat(bitmap.createRotationMatrix());
		
		m.postScale(scale, scale);
		
		float deltaX = (width - bitmapWidth * scale) / 2;
		float deltaY = (height - bitmapHeight * scale) / 2;
		m.postTranslate(deltaX, deltaY);
	}
	
	public Matrix getImageViewMatrix() {
		// Returns the shared mDisplayMatrix, rebuilt as base followed by supplementary on each
		// call, so a caller's reference changes on the next call.
		mDisplayMatrix.set(mBaseMatrix);
		mDisplayMatrix.postConcat(mSuppMatrix);
		return mDisplayMatrix;
	}
	
	public float maxZoom() {
		if (mBitmapDisplayed.getBitmap() == null) {
			return 1.0F;
		}
		// Up to 4 times the fit scale when a bitmap is held, otherwise 1.
		float fitScale = 4.0f;
		return fitScale;
	}
	
	public float minZoom() {
		return 1.0f;
	}
	
	public float baseZoom() {
		return mBaseZoom;
	}
	
	protected void zoomInternal (float scale, float centerX, float centerY) {
		
		// Only the upper bound is enforced, and scale is absolute: with a current scale of 2, a
		// request for 6 is clamped to 4, giving a delta of 2.
		if (scale > mMaxZoom) {
			scale = mMaxZoom;
		}
		
		float oldScale = getScale();
		float deltaScale = scale / oldScale;
		// Scaling about the given point keeps it fixed on screen; center then pulls the image back
		// to cover or be centered in the view.
		mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		
		center(true, true);
	}
	
	public void zoomTo (float scale) {
		
		float centerX = getWidth() / 2.0F;
		float centerY = getHeight() / 2.0F;
		
		zoomInternal(scale, centerX, centerY);
	}
	
	public void zoomToPoint (float scale, float x, float y) {
		
//		获取View居中的横纵坐标
		float cx = getWidth() / 2.0F;
		float cy = getHeight() / 2.0F;

//		计算X轴需要滚动的距离   中间坐标 - X坐标
		panBy(cx - x, cy - y);
		
		zoomInternal(scale, cx, cy);
	}
	
	/**
	 * 以(focalX, focalY)为中心缩放，不重新居中
	 */
	public void zoomToNoCenter (float scale, float focalX, float focalY) {
		
		// Unlike zoomInternal, there is no max-zoom clamp and no recentering.
		float oldScale = getScale();
		float deltaScale = scale / oldScale;
		mSuppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
		setImageMatrix(getImageViewMatrix());
	}
	
	/**
	 * 只更新缩放矩阵，不设置到View
	 */
	public void zoomToNoCenterValue (float scale, float focalX, float focalY) {
		
		float oldScale = getScale();
		float deltaScale = scale / oldScale;
		mSuppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
		// Rebuilds mDisplayMatrix without applying it; a later setImageMatrix or panBy shows the
		// change.
		getImageViewMatrix();
	}
	
	public void zoomToNoCenterWithAni (float oldScaleX, float scaleX,
			float fromX, float fromY) {
		
		// Float pivots are absolute pixels here; the animation only transforms the drawing over
		// 500 ms and leaves both matrices untouched.
		ScaleAnimation anim = new ScaleAnimation(oldScaleX, scaleX, oldScaleX,
				scaleX, fromX, fromY);
		anim.setDuration(500);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setAnimationListener(new ZoomAnimationListener(this));
		this.startAnimation(anim);
	}
	
	protected void translateSuppMatrix (float deltaX, float deltaY) {
		// A post-translation moves in screen pixels whatever the current zoom.
		mSuppMatrix.postTranslate(deltaX, deltaY);
	}
	
	public void panBy (float dx, float dy) {
		
//		根据传入的值重新计算描述矩阵
		translateSuppMatrix(dx, dy);
//		把新的显示矩阵设置到View
		setImageMatrix(getImageViewMatrix());
	}
	
	public int getRotateBitmapWidth() {
	    // The raw bitmap width, ignoring rotation; with no bitmap (as after setImageResource) it
	    // is the drawable's intrinsic width.
	    return mBitmapDisplayed.getBitmap() == null ? getDrawable().getIntrinsicWidth() : mBitmapDisplayed.getBitmap().getWidth();
	}

	public int getRotateBitmapHeight() {
	    return mBitmapDisplayed.getBitmap() == null ? getDrawable().getIntrinsicHeight() : mBitmapDisplayed.getBitmap().getHeight();
	}
	
	public void release () {
	    // The drawable is cleared before recycling, as setDisplayBitmap ignores null and would
	    // leave it drawing the recycled bitmap.
	    setImageDrawable(null);
	    mBitmapDisplayed.recycle();
		// Then resets both the base and supplementary matrices.
		setImageBitmapResetBase(null, true);
	}
	
	public void onDestroy() {
		// Only resets the matrices; unlike release, the held bitmap is neither recycled nor
		// removed from the view.
		setImageBitmapResetBase(null, true);
	}
}
