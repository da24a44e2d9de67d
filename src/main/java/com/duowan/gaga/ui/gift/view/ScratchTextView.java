/*
 * A text view covered by a scratch-off layer. prepareScratch builds an offscreen bitmap once and
 * paints the front image onto it. onDraw erases the current finger path from that bitmap and draws
 * it over the text. Touch moves extend a smoothed path and queue at most one ScratchResetTask on a
 * worker thread to measure the share of transparent pixels. Once mPercentage reaches
 * mActionPercentage, the next touch clears the whole layer and calls onScratchFinish. reset
 * enables scratching. disable blocks it, and a touch then shows mDisableLog as a toast.
 * disableViewWithPopWindow sends touches to onNoleftTry instead.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

import unnamed.Logger;
import unnamed.ScratchResetTask;
import unnamed.ToastUtil;

public class ScratchTextView extends TextView
{

	private int mPercentage;
	private Bitmap mBitmap;
	private Canvas mCanvas;

	private Paint mPaint;
	private Bitmap mFrontColor;

	/**
	 * Becomes true once the bitmap and canvas exist. Both onDraw and onTouchEvent need it before
	 * touching mCanvas.
	 */
	private boolean isDraw = false;

	/**
	 * Set in moveTouch and cleared only through setCalculating, so a new percentage task is posted
	 * only after the previous one has released the flag.
	 */
	private boolean isCalculating = false;

    private boolean isEnable = false;

	private Path mPath;
	private float mX, mY;
	/**
	 * Smallest move, in pixels along either axis, that adds a new path segment.
	 */
	private float TOUCH_TOLERANCE;

	/**
	 * Percentage of transparent pixels at which the next touch clears the rest of the layer.
	 */
	private int mActionPercentage = 33;
	
	/**
	 * Toast text shown for touches while scratching is disabled. disable replaces it.
	 */
	private String mDisableLog = "刮刮乐好像涂了一层不锈钢，很硬的样子";
	
	/**
	 * Starts true, so the view reports finished until reset is called.
	 */
	private boolean isFinishScratch = true;
	private boolean isNoLeftTry = false;

	private Runnable mRunable = new ScratchResetTask(this);
	
	public static interface ScratchListener{
		public void onScratchFinish();
		public void onNoleftTry();
	}
	
	private ScratchListener mListener;

	// Accessors used by the background percentage task
	public static int computePercentage(ScratchTextView view)
	{
		return view.calculatePercentage();
	}

	public static int setPercentage(ScratchTextView view, int percentage)
	{
		view.mPercentage = percentage;
		return percentage;
	}

	public static boolean setCalculating(ScratchTextView view, boolean calculating)
	{
		view.isCalculating = calculating;
		return calculating;
	}
	
	public ScratchTextView(Context context)
	{
		super(context);
		init();
	}

	public ScratchTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public ScratchTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	
	public boolean isFinishScratch(){
	    return isFinishScratch;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (isDraw)
		{
			mCanvas.drawPath(mPath, mPaint);
			canvas.drawBitmap(mBitmap, 0, 0, null);
		}
	}

	public void init()
	{
	    setGravity(Gravity.CENTER);
	    
		mFrontColor = BitmapFactory.decodeResource(this.getResources(), R.drawable.gift_scratch_front);

		
		TOUCH_TOLERANCE = 10.0f;
		mPaint = new Paint();
		// Zero alpha with DST_IN keeps the destination scaled by the source alpha, which is zero.
		// Every stroked pixel therefore becomes fully transparent and shows the text beneath.
		mPaint.setAlpha(0);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// Stroke width is 30 pixels, with round joins and caps so strokes leave no gaps.
		mPaint.setStrokeWidth(30);

		mPath = new Path();
	} 

	public boolean getEnable(){
	    return this.isEnable;
	}
	
	public void disableViewWithPopWindow(){
		this.isNoLeftTry = true;
		disable("");
	}
	
	
	public void disable(String disableLog){
		this.isFinishScratch = true;
		this.mDisableLog = disableLog;
		prepareScratch(false);
	}
	
	private void clearScratch(){
		
		Paint clearPaint = new Paint(); 
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// CLEAR sets every pixel of the bitmap to transparent, which uncovers the text completely.
		mCanvas.drawPaint(clearPaint);
		
		this.isFinishScratch = true;
		invalidate();
		if(mListener != null){
		    mListener.onScratchFinish();
		}
	}
	
	public void reset()
	{
	    this.isFinishScratch = false;
	    this.isNoLeftTry = false;
		prepareScratch(true);
	}
	
	private void prepareScratch(boolean enable){
		mPercentage = 0;

		mPath.reset();

		// The bitmap is made only once and later calls reuse it. Its size comes from the layout
		// params, which must be set, and a MATCH_PARENT side falls back to 900 or 300 pixels.
		if (mBitmap == null)
		{
			ViewGroup.LayoutParams p = this.getLayoutParams();
			int width = p.width;
			int height = p.height;

			if (p.width == ViewGroup.LayoutParams.MATCH_PARENT)
			{
				Logger.e(this, "should set a width for ScratchView in XML instead of MATCH_PARENT");
				width = 900;
			}

			if (p.height == ViewGroup.LayoutParams.MATCH_PARENT)
			{
				Logger.e(this, "should set a height for ScratchView in XML instead of MATCH_PARENT");
				height = 300;
			}

			mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
			
			isDraw = true;
		}
		this.isEnable = enable;
		// Redraws the front image at its natural size from the top-left corner, which covers the
		// text again on each reset or disable.
		mCanvas.drawBitmap(mFrontColor, 0, 0, null);
        
	}

	private int calculatePercentage()
	{
		int total, remain;
		int[] allpix = new int[mBitmap.getWidth() * mBitmap.getHeight()];
		mBitmap.getPixels(allpix, 0, mBitmap.getWidth(), 0, 0, mBitmap.getWidth(), mBitmap.getHeight());

		total = allpix.length;
		remain = 0;

		for (int i = 0; i < allpix.length; i++)
		{
			// A pixel value of 0 is fully transparent, which counts as scratched.
			if (allpix[i] == 0)
			{
				remain++;
			}
		}
		// The share is truncated to an integer. For example, a 900x300 bitmap has 270000 pixels,
		// and 90000 cleared pixels give 90000*100/270000 = 33, which meets the threshold.
		int result = (remain) * 100 / total;
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{   
	    // This branch takes precedence over every other touch handling, and mListener must be set
	    // for it.
	    if(isNoLeftTry){
	        mListener.onNoleftTry();
	    }
	    else if (isDraw && isEnable)
	    {  
	    	// After the threshold is reached, strokes stop. The first touch clears the layer, and
	    	// later touches return false.
	    	if (mPercentage >= mActionPercentage)
			{ 
				if (!isFinishScratch)
				{
					clearScratch();
				}
			}
			else
			{
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					startTouch(event.getX(), event.getY());
					invalidate();
					break;
				case MotionEvent.ACTION_MOVE:
					moveTouch(event.getX(), event.getY());
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					endTouch(event.getX(), event.getY());
					invalidate();
					break;
				}
				// Consuming the touch, including ACTION_DOWN, keeps the move and up events of the
				// stroke coming to this view.
				return true;
			}
		}
		else
		{ 
			ToastUtil.showToast(mDisableLog);
			return true;
		}
		return false;
	}

	private void startTouch(float x, float y)
	{
		// Each press starts a new path, so a new stroke is not joined to the last one.
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	private void moveTouch(float x, float y)
	{ 
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);

		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)
		{
			// Curves toward the midpoint for smoothing. Moving from (0,0) to (20,10) adds a curve
			// with control point (0,0) that ends at (10,5).
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}

		if (!isCalculating)
		{
			isCalculating = true;
			Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, mRunable);
		}
	}

	private void endTouch(float x, float y)
	{ 
		// Commits the finished stroke into the bitmap and empties the path. onDraw only draws the
		// stroke still in progress.
		mPath.lineTo(x, y);
		mCanvas.drawPath(mPath, mPaint);
		mPath.reset();
	}

	public void setListener(ScratchListener mListener)
    {
        this.mListener = mListener;
    }
}
