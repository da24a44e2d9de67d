/*
 * Full-screen activity that pages through a serialized list of ImageInfo, starting at a given
 * index. Users can pinch, pan and double-tap to zoom, and can toggle fading title and bottom bars.
 * showImageBrowser packs the list and start index into the intent and records the current image in
 * a static field. onCreate builds the pager and adapter before attaching listeners, which receive
 * this activity and use the static accessors to reach detectors, flags, adapter and bars. The
 * nested adapter makes one ImageBrowserItem per page; the nested abstract listeners hold the zoom
 * and tap logic and leave view lookup and flag storage to subclasses.
 */
package com.duowan.gaga.ui.images.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gagax.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.EnterAnimListener;
import unnamed.ExitAnimListener;
import unnamed.GestureDetector2;
import unnamed.ImageInfo;
import unnamed.PagerAdapterBase;
import unnamed.ScaleDetector;
import unnamed.ScaleResetTask;
import unnamed.SendClickListener;
import unnamed.SendCloseClickListener;
import unnamed.SendGestureCallback;
import unnamed.SendPageChangeListener;
import unnamed.SendScaleCallback;
import unnamed.SendTouchListener;

public class ImageBrowserSend extends GFragmentActivity{

	private ViewPager mViewPager;
	private ScaleDetector mScaleGestureDetector;
	private GestureDetector2 mGestureDetector;
	private Animation mExitAnim;
	private Animation mEnterAnim;
	private RelativeLayout mTitleLayout;
	private RelativeLayout mBottomLayout;
	private ImagePagerAdapter mAdapter;
	/**
	 * Static, so it is shared across instances; at launch it is set to the image at the start
	 * index.
	 */
	private static ImageInfo currBrowserInfo = null;
	/**
	 * True between onStop and onStart; dispatchTouchEvent drops all touches while it is set.
	 */
	private boolean mPaused;
	/**
	 * mOnScale and mOnPagerScoll are changed only through the static setters below.
	 */
	private boolean mOnScale = false;
	private boolean mOnPagerScoll = false;
	
	public static ImageInfo getCurrBrowserInfo() {
		return currBrowserInfo;
	}

	public static ImageInfo setCurrBrowserInfo(ImageInfo currBrowserInfo) {
		ImageBrowserSend.currBrowserInfo = currBrowserInfo;
		return currBrowserInfo;
	}

	public static ViewPager getViewPager(ImageBrowserSend owner) {
		return owner.mViewPager;
	}

	public static boolean setOnScale(ImageBrowserSend owner, boolean mOnScale) {
		return owner.mOnScale = mOnScale;
	}

	public static ImagePagerAdapter getAdapter(ImageBrowserSend owner) {
		return owner.mAdapter;
	}

	public static boolean setOnPagerScroll(ImageBrowserSend owner,
			boolean mOnPagerScoll) {
		return owner.mOnPagerScoll = mOnPagerScoll;
	}

	public static boolean isPaused(ImageBrowserSend owner) {
		return owner.mPaused;
	}

	public static boolean isOnScale(ImageBrowserSend owner) {
		return owner.mOnScale;
	}

	public static void toggleBars(ImageBrowserSend owner) {
		owner.toggleBarsState();
	}

	public static boolean isOnPagerScroll(ImageBrowserSend owner) {
		return owner.mOnPagerScoll;
	}

	public static GestureDetector2 getGestureDetector(ImageBrowserSend owner) {
		return owner.mGestureDetector;
	}

	public static ScaleDetector getScaleGestureDetector(ImageBrowserSend owner) {
		return owner.mScaleGestureDetector;
	}

	public static RelativeLayout getTitleLayout(ImageBrowserSend owner) {
		return owner.mTitleLayout;
	}

	public static RelativeLayout getBottomLayout(ImageBrowserSend owner) {
		return owner.mBottomLayout;
	}
	
    /**
     * images must be non-empty, since get(0) throws otherwise; the assignment repeats the one made
     * by the three-argument overload.
     */
    public static void showImageBrowser(Activity activity, ArrayList<ImageInfo> images){
    	showImageBrowser(activity, images, 0);
    	currBrowserInfo = images.get(0);
    }
    
    public static void showImageBrowser(Activity activity, ArrayList<ImageInfo> images, int currentIndex){
        Intent intent = new Intent(activity, ImageBrowserSend.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_images", images);
        bundle.putInt("start_index", currentIndex);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, ActivityRequestCode.CODE_IMAGE_SELECTOR.getCode());
        // Runs after startActivityForResult, so an out-of-range currentIndex throws only after the
        // activity has been requested.
        currBrowserInfo = images.get(currentIndex);
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContent();
	}

	/**
	 * Order matters: the pager and adapter must exist before listeners attach to mViewPager and
	 * before setCurrentItem selects a page.
	 */
	private void setupContent() {
		initPager();
		initListeners();
		Bundle extras = getIntent().getExtras();
		// getInt returns 0 when the key is absent.
		int startIndex = extras.getInt("start_index");
		mViewPager.setCurrentItem(startIndex);
	}

	private void initPager() {
		setContentView(R.layout.image_browser_send);
		mViewPager = (ViewPager) findViewById(R.id.image_browser_pager);
		// Leaves a 40 dp gap between pages, painted black.
		mViewPager.setPageMargin(DensityUtils.dpToPx(this, 40.0f));
		mViewPager.setPageMarginDrawable(new ColorDrawable(Color.BLACK));
		Bundle extras = getIntent().getExtras();
		@SuppressWarnings("unchecked")
		List<ImageInfo> images = (List<ImageInfo>) extras
				.getSerializable("extra_images");
		// The adapter holds this activity only through a WeakReference.
		mAdapter = new ImagePagerAdapter(this, images);
		mViewPager.setAdapter(mAdapter);
		mTitleLayout = (RelativeLayout) findViewById(R.id.image_browser_title_bar);
		mBottomLayout = (RelativeLayout) findViewById(R.id.image_browser_bottom_bar);
	}

	private void initListeners() {
		View btnFinish = findViewById(R.id.finish);
		btnFinish.setOnClickListener(new SendClickListener(this));
		mScaleGestureDetector = new ScaleDetector(this,
				new SendScaleCallback(this));
		mGestureDetector = new GestureDetector2(this,
				new SendGestureCallback(this));
		mViewPager.setOnTouchListener(new SendTouchListener(this));
		mViewPager.setOnPageChangeListener(new SendPageChangeListener(this));
		findViewById(R.id.image_browser_back_btn).setOnClickListener(new SendCloseClickListener(this));
	}

    @Override
    public void onStart(){
    	super.onStart();
    	mPaused = false;
    }
    
    @Override
    public void onStop(){
    	super.onStop();
    	mPaused = true;
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	System.gc();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	// While stopped, every event is consumed without being dispatched to any view.
    	if (mPaused){
    		return true;
    	}
    	return super.dispatchTouchEvent(ev);
    }
    
    /**
     * Keeps pages' ScaledImageViews in a SparseArray keyed by position; GIF pages store null
     * because their getImageContent returns null.
     */
    public static class ImagePagerAdapter extends PagerAdapterBase {
        private List<ImageInfo> mItems;
		private WeakReference<Context> mContext;
		private SparseArray<ScaledImageView> mViews;

        public ImagePagerAdapter(Context context, List<ImageInfo> data){
        	mContext = new WeakReference<Context>(context);
            // A null list becomes an empty one, giving a count of 0 and an initial capacity of 0.
            mItems = (data==null)?new ArrayList<ImageInfo>():data;
            mViews = new SparseArray<ScaledImageView>(data==null?0:data.size());
        }

        public ScaledImageView getView(int index) {
			return mViews.get(index);
		}
        
        public ImageInfo getItem(int index){
        	return mItems.get(index);
        }

		@Override
		public int getCount() {
			return mItems.size();
		}
		
		@Override
		public Object instantiateItem(View collection, int position) {
			Log.d("ImageBrowser", "instantiateItem position = "+position);
			// info.gif selects the page subclass, and update runs before the page is added. The
			// item itself is returned as the page key, and isViewFromObject matches it by
			// identity.
			ImageInfo info = getItem(position);
			ImageBrowserItem item = ImageBrowserItem.create(mContext.get(),
					info.gif);
			item.update(info);
			((ViewPager) collection).addView(item);
			mViews.put(position, item.getImageContent());
			return item;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			Log.d("ImageBrowser", "destroyItem position = "+position);
			ImageBrowserItem item = (ImageBrowserItem) view;
			// Releases the page's content first, then removes its view and forgets its position.
			item.destroyItem();
			((ViewPager) collection).removeView(item);
			mViews.remove(position);
		}

		@Override
		public Parcelable saveState() {
			// Returns null, so the pager persists no adapter state; restoreState below does
			// nothing.
			return null;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (ImageBrowserItem) object;
		}

		@Override
		public void finishUpdate(View arg0) {
			
		}

		@Override
		public void startUpdate(View arg0) {
			
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			
		}
    }

	/**
	 * onScale multiplies the view's current scale by the detector's factor (2.0 × 1.1 gives 2.2)
	 * and zooms live only while the detector is in progress. onScaleEnd clamps the last value to
	 * the view's limits. focusX, focusY and scale carry the last gesture values from onScale to
	 * onScaleEnd.
	 */
	public static abstract class ScaleGestureListener extends
			ScaleDetector.SimpleScaleListener {
		private float focusX;
		private float focusY;
		private float scale;

		@Override
		public void onScaleEnd(ScaleDetector detector) {
			ScaledImageView view = getScaledView();
			if (view != null) {
				// Above maxZoom, the overshoot ratio is animated toward 1.0 (scale 4.5 with
				// maxZoom 3 gives 1.5), and the limit is then applied without animation. Below
				// minZoom, the raw scale is passed to the animation instead.
				if (scale > view.maxZoom()) {
					view.zoomToNoCenterWithAni(scale / view.maxZoom(), 1.0f,
							focusX, focusY);
					scale = view.maxZoom();
					view.zoomToNoCenterValue(scale, focusX, focusY);
				} else if (scale < view.minZoom()) {
					view.zoomToNoCenterWithAni(scale, 1.0f, focusX, focusY);
					scale = view.minZoom();
					view.zoomToNoCenterValue(scale, focusX, focusY);
				} else {
					view.zoomToNoCenter(scale, focusX, focusY);
				}
				view.center(true, true);
				// After recentering, ScaleResetTask for this listener runs 300 ms later.
				view.postDelayed(new ScaleResetTask(this), 300);
			}
		}

		@Override
		public boolean onScaleBegin(ScaleDetector detector) {
			ScaledImageView view = getScaledView();
			if (view != null) {
				// The scaling flag is raised only when a view exists, but true is always returned
				// so the detector keeps tracking the gesture.
				setOnScale(true);
			}
			return true;
		}

		@Override
		public boolean onScale(ScaleDetector detector, float focusX, float focusY) {
			ScaledImageView view = getScaledView();
			if (view != null) {
				scale = view.getScale() * detector.getScaleFactor();
				this.focusX = focusX;
				this.focusY = focusY;
				if (detector.isInProgress()) {
					view.zoomToNoCenter(scale, focusX, focusY);
				}
			}
			return true;
		}

		public abstract ScaledImageView getScaledView();

		public abstract void setOnScale(boolean onScale);
	}

	/**
	 * Tap and scroll handling for the current page: a single tap calls onsingleTap, scrolls pan
	 * the image, and double taps toggle zoom. Every decision goes through the abstract state and
	 * view lookups.
	 */
	public static abstract class TapGestureListener extends GestureDetector2.GestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			onsingleTap();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// While the pager scrolls, the event is reported as handled without panning; while
			// scaling, false is returned.
			if (!isPagerScrolling()) {
				if (!isScaling()) {
					ScaledImageView view = getCurrentImageView();
					if (view != null) {
						view.panBy(-distanceX, -distanceY);
						view.center(true, true);
						view.center(true, true);
					}
				} else {
					return false;
				}
			}
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent event) {
			if (!isScaling()) {
				ScaledImageView view = getCurrentImageView();
				if (view != null) {
					// When baseZoom is below 1.0, a double tap toggles between 1.0 and 3.0 at the
					// tap point, using 2.0 as the threshold. Otherwise the threshold is the
					// midpoint of the zoom range: with minZoom 1 and maxZoom 4 it is 2.5, so scale
					// 3 zooms out to 1 and scale 1.2 zooms in to 4 at the tap point.
					if (view.baseZoom() < 1.0f) {
						if (view.getScale() > 2.0f) {
							view.zoomTo(1.0f);
						} else {
							view.zoomToPoint(3.0f, event.getX(), event.getY());
						}
					} else {
						if (view.getScale() > (view.minZoom() + view.maxZoom()) / 2.0f) {
							view.zoomTo(view.minZoom());
						} else {
							view.zoomToPoint(view.maxZoom(), event.getX(),
									event.getY());
						}
					}
				}
			} else {
				return false;
			}
			return true;
		}

		@Override
		public boolean onDown(MotionEvent event) {
			return super.onDown(event);
		}

		public abstract boolean isScaling();

		public abstract ScaledImageView getCurrentImageView();

		public abstract boolean isPagerScrolling();

		public abstract void onsingleTap();

	}
	
	/**
	 * The 350 ms fade is built once and reused, and one instance drives both bars. setFillAfter
	 * keeps them at alpha 0 after the fade, and ExitAnimListener receives this activity.
	 */
	private void hideBars(){
		if (mExitAnim==null){
			mExitAnim = new AlphaAnimation(1.0f, 0.0f);
			mExitAnim.setFillAfter(true);
			mExitAnim.setDuration(350);
			mExitAnim.setAnimationListener(new ExitAnimListener(this));
		}
		mTitleLayout.startAnimation(mExitAnim);
		mBottomLayout.startAnimation(mExitAnim);
	}
	
	/**
	 * Mirror of hideBars: a lazily built 350 ms fade-in held at full opacity, with
	 * EnterAnimListener receiving this activity.
	 */
	private void showBars(){
		if (mEnterAnim==null){
			mEnterAnim = new AlphaAnimation(0.0f, 1.0f);
			mEnterAnim.setFillAfter(true);
			mEnterAnim.setDuration(350);
			mEnterAnim.setAnimationListener(new EnterAnimListener(this));
		}
		mTitleLayout.startAnimation(mEnterAnim);
		mBottomLayout.startAnimation(mEnterAnim);
	}
	
	private void toggleBarsState(){
		// Only the title bar's visibility is checked: GONE means show both bars, and any other
		// state hides them.
		if (mTitleLayout.getVisibility()==View.GONE){
			showBars();
		} else {
			hideBars();
		}
	}
}
