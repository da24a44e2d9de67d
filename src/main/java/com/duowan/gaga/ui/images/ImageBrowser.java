/*
 * Shows a swipeable, full-screen gallery of images passed in through the launch intent, one
 * zoomable page per image. showImageBrowser packs the image list and start index into extras, and
 * onCreate reads them back to build the pager adapter and select the start page. Pinch and drag
 * handling lives in the nested ScaleHandler and GestureHandler bases, and the nested adapter
 * builds and caches each page's image view. The page-change, touch, click and scale callbacks are
 * created with this activity. The static accessors at the bottom expose its private state and
 * helpers to those objects.
 */
package com.duowan.gaga.ui.images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.images.view.ImageBrowserItem;
import com.duowan.gaga.ui.images.view.ScaledImageView;
import com.duowan.gaga.ui.images.view.ViewPager;
import com.duowan.gagax.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.EnterAnimationListener;
import unnamed.ExitAnimationListener;
import unnamed.GestureDetector2;
import unnamed.ImageBrowserCallback;
import unnamed.ImageBrowserCloseListener;
import unnamed.ImageBrowserMoreListener;
import unnamed.ImageBrowserPageListener;
import unnamed.ImageBrowserScaleCallback;
import unnamed.ImageBrowserScaleResetTask;
import unnamed.ImageBrowserTouchListener;
import unnamed.ImageInfo;
import unnamed.PagerAdapterBase;
import unnamed.ScaleDetector;

/**
 * 图片浏览容器
 */
public class ImageBrowser extends GFragmentActivity {

    private BrowserPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private RelativeLayout mTitleLayout;
    private RelativeLayout mBottomLayout;

    private TextView mCountText;
    private TextView mMessageText;

	/**
	 * Both detectors are built in setupListeners and are only handed out through
	 * getScaleGestureDetector and getGestureDetector; until onCreate has run, they are null.
	 */
	private ScaleDetector mScaleGestureDetector;
    private GestureDetector2 mGestureDetector;

    /**
     * These flags are written only through setOnScaleFlag and setOnPagerScrollFlag and read
     * through isOnScale and isOnPagerScroll.
     */
    private boolean mOnScale = false;
    private boolean mOnPagerScoll = false;
    /**
     * Set true in onStop and false in onStart; while true, dispatchTouchEvent swallows every
     * touch.
     */
    private boolean mPaused;

    private Animation mEnterAnim;
    private Animation mExitAnim;
    /**
     * Static, so it is shared by every instance and outlives the activity; it holds the image
     * picked at launch unless setCurrBrowserInfo replaces it.
     */
    private static ImageInfo currBrowserInfo;

    /**
     * Opens at the first image, so items must hold at least one element or items.get(0) throws.
     */
    public static void showImageBrowser(Activity activity, ArrayList<ImageInfo> items) {
        showImageBrowser(activity, items, 0);
        currBrowserInfo= items.get(0);
    }

    /**
     * startIndex must be a valid index into items, or items.get(startIndex) throws after the
     * activity has already been started; the two extra keys must match the ones read in findViews
     * and initViews.
     */
    public static void showImageBrowser(Activity activity, ArrayList<ImageInfo> items,
                                        int startIndex) {
        Intent intent = new Intent(activity, ImageBrowser.class);

        Bundle o = new Bundle();
        o.putSerializable("extra_images", items);
        o.putInt("start_index", startIndex);
        intent.putExtras(o);
        activity.startActivity(intent);
        currBrowserInfo= items.get(startIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * The order matters: findViews sets the adapter before setCurrentItem, and both text updates
     * read the current page, so they must run after it is selected.
     */
    private void initViews() {
        findViews();
        setupListeners();

        int startIndex = getIntent().getExtras().getInt("start_index");
        mViewPager.setCurrentItem(startIndex);

        updateCountText();
        updateMessageText();
    }

    /**
     * 查找View对象并初始化参数
     */
    private void findViews() {
        setContentView(R.layout.image_browser);

        mViewPager = (ViewPager) findViewById(R.id.image_browser_pager);
        // Leaves a 40dp gap between neighbouring pages while swiping, painted opaque black.
        mViewPager.setPageMargin(DensityUtils.dpToPx(this, 40.0f));
        mViewPager.setPageMarginDrawable(new ColorDrawable(0xFF000000));

        // Unchecked cast of the serialized list; a null list yields an adapter with zero pages.
        List<ImageInfo> images = (List<ImageInfo>) getIntent().getExtras().getSerializable(
                "extra_images");
        mAdapter = new BrowserPagerAdapter(this, images);
        mViewPager.setAdapter(mAdapter);

        mCountText = (TextView) findViewById(R.id.image_browser_count_title);
        mMessageText = (TextView) findViewById(R.id.image_browser_message_text);

        mTitleLayout = (RelativeLayout) findViewById(R.id.image_browser_title_bar);
        mBottomLayout = (RelativeLayout) findViewById(R.id.image_browser_bottom_bar);
    }

    private void setupListeners() {
		mScaleGestureDetector = new ScaleDetector(this, new ImageBrowserScaleCallback(this));
        mGestureDetector = new GestureDetector2(this, new ImageBrowserCallback(this));
        mViewPager.setOnTouchListener(new ImageBrowserTouchListener(this));
        mViewPager.setOnPageChangeListener(new ImageBrowserPageListener(this));
        findViewById(R.id.image_browser_back_btn).setOnClickListener(new ImageBrowserCloseListener(this));
        findViewById(R.id.image_browser_more_btn).setOnClickListener(new ImageBrowserMoreListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        mPaused = false;
    }

    @Override
    public void onStop() {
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
        // Returning true without calling super marks the event as handled, so no view sees touches
        // between onStop and the next onStart.
        return mPaused ? true : super.dispatchTouchEvent(ev);
    }

    /**
     * The fade-out is built once on first use and then reused; fillAfter keeps the bars at alpha 0
     * after the 350 ms run, and both bars share the same animation object.
     */
    private void hideBars() {
        if (null == mExitAnim) {
            mExitAnim = new AlphaAnimation(1.0f, 0.0f);
            mExitAnim.setFillAfter(true);
            mExitAnim.setDuration(350);
            mExitAnim.setAnimationListener(new ExitAnimationListener(this));
        }
        mTitleLayout.startAnimation(mExitAnim);
        mBottomLayout.startAnimation(mExitAnim);
    }

    private void showBars() {
        // Mirror of hideBars: the fade-in is built lazily once, keeps alpha 1 after 350 ms, and is
        // shared by both bars.
        if (null == mEnterAnim) {
            mEnterAnim = new AlphaAnimation(0.0f, 1.0f);
            mEnterAnim.setFillAfter(true);
            mEnterAnim.setDuration(350);
            mEnterAnim.setAnimationListener(new EnterAnimationListener(this));
        }
        mTitleLayout.startAnimation(mEnterAnim);
        mBottomLayout.startAnimation(mEnterAnim);
    }

    /**
     * 显示/隐藏标题栏和图片说明
     */
    private void toggleBarsVisibility() {
        // Only a title bar whose visibility is GONE counts as hidden; any other state, including
        // visible but faded to zero alpha, leads to hideBars.
        if(mTitleLayout.getVisibility() == View.GONE){
            showBars();
        }else{
            hideBars();
        }
    }

    /**
     * 更新标题
     */
    private void updateCountText() {
        // Shows a 1-based position over the total, for example current item 2 of 5 images gives
        // "3/5".
        mCountText.setText((mViewPager.getCurrentItem() + 1) + "/" + mAdapter.getCount());
    }

    /**
     * 更新信息
     */
    private void updateMessageText() {
        // Shows the current image's thumbUrl field; with zero images getItem throws.
        mMessageText.setText(mAdapter.getItem(mViewPager.getCurrentItem()).thumbUrl);
    }


    /**
     * Pinch-zoom logic for the current page; subclasses supply the image view and a way to record
     * the scaling flag. currentScale and the last focus point are tracked in onScale and used by
     * onScaleEnd to settle the final zoom.
     */
    public static abstract class ScaleHandler extends ScaleDetector.SimpleScaleListener {

        private float currentScale;
        private float lastFocusX;
        private float lastFocusY;

        public abstract ScaledImageView getImageView();

        public abstract void setOnScale(boolean on);

        @Override
        public void onScaleEnd(ScaleDetector detector) {

            // Example with maxZoom 3 and a pinch ending at 4.5: the view animates from ratio 1.5
            // down to 1.0 around the last focus, then the scale is pinned to 3. Below minZoom it
            // animates from the raw scale to 1.0 and pins to minZoom. Inside the range the zoom is
            // applied as is.
            ScaledImageView view = getImageView();
            if (view != null) {

                if (currentScale > view.maxZoom()) {
                    view.zoomToNoCenterWithAni(currentScale / view.maxZoom(), 1.0f, lastFocusX,
                            lastFocusY);
                    currentScale = view.maxZoom();
                    view.zoomToNoCenterValue(currentScale, lastFocusX, lastFocusY);

                } else if (currentScale < view.minZoom()) {
                    view.zoomToNoCenterWithAni(currentScale, 1.0f, lastFocusX, lastFocusY);
                    currentScale = view.minZoom();
                    view.zoomToNoCenterValue(currentScale, lastFocusX, lastFocusY);
                } else {
                    view.zoomToNoCenter(currentScale, lastFocusX, lastFocusY);
                }

                // Re-centres the image on both axes once the final zoom is set.
                view.center(true, true);

				// After 300 ms a reset task runs with this handler, which is long enough for the
				// settle animation above to start.
				view.postDelayed(new ImageBrowserScaleResetTask(this), 300);
            }

        }

        /**
         * Records that a pinch is under way only when a current image view exists, but always
         * returns true so the detector keeps delivering the gesture.
         */
        @Override
        public boolean onScaleBegin(ScaleDetector detector) {
            ScaledImageView view = getImageView();
            if (view != null) {
				this.setOnScale(true);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleDetector detector, float focusX, float focusY) {
            ScaledImageView view = getImageView();
            if (view != null) {
                // The target is the view's current scale times the detector's factor, for example
                // 2.0 × 1.1 = 2.2. It is stored even when no zoom is applied, so onScaleEnd can
                // use the latest value.
                currentScale = view.getScale() * detector.getScaleFactor();
                lastFocusX = focusX;
                lastFocusY = focusY;
                if (detector.isInProgress()) {
                    view.zoomToNoCenter(currentScale, focusX, focusY);
                }
            }
            return true;
        }
    }

    /**
     * Drag, tap and double-tap handling for the current page. Subclasses report whether a pinch or
     * a page swipe is active and supply the image view and the single-tap action.
     */
    public static abstract class GestureHandler extends GestureDetector2.GestureListener {

        public abstract boolean isScaling();

        public abstract boolean isPagerScrolling();

        public abstract ScaledImageView getCurrentImageView();

        public abstract void onsingleTap();

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean isPageScroll = true;
            if (!isPagerScrolling()) {
                if (isScaling()) {
                    isPageScroll = false;
                } else {
                    ScaledImageView view = getCurrentImageView();
                    if (view != null) {
                        view.panBy(-distanceX, -distanceY);
                        view.center(true, true);
                        view.center(true, true);
                    }
                }
            }
            return isPageScroll;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onsingleTap();
            return true;
        }

        /**
         * Ignored while pinching. When baseZoom is below 1, it toggles between scale 1 (if above
         * 2) and scale 3 at the tap point. Otherwise the midpoint of the zoom range decides: with
         * min 1 and max 4 the midpoint is 2.5, so scale 3 zooms out to 1, and scale 1 zooms in to
         * 4 at the tap point.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            boolean result = false;
            if (isScaling()) {
                result = false;
            } else {
                ScaledImageView view = getCurrentImageView();
                if (view != null) {
                    if (view.baseZoom() < 1.0f) {
                        if (view.getScale() > 2.0f) {
                            view.zoomTo(1.0f);
                        } else {
                            view.zoomToPoint(3.0f, e.getX(), e.getY());
                        }
                    } else {
                        if (view.getScale() > (view.minZoom() + view.maxZoom()) / 2f) {
                            view.zoomTo(view.minZoom());
                        } else {
                            view.zoomToPoint(view.maxZoom(), e.getX(), e.getY());
                        }
                    }
                }
                result = true;
            }
            return result;
        }
    }

    /**
     * 图片浏览适配器
     */
    public static class BrowserPagerAdapter extends PagerAdapterBase {

        /**
         * viewCache holds the image view of each currently instantiated page, keyed by position.
         * The context is held weakly so the adapter does not keep the activity alive.
         */
        private SparseArray<ScaledImageView> viewCache;
        private WeakReference<Context> contextRef;
        private List<ImageInfo> items;

        /**
         * A null list becomes an empty one, so getCount returns 0 instead of throwing.
         */
        public BrowserPagerAdapter(Context context, List<ImageInfo> items) {
            this.contextRef = new WeakReference<>(context);
            this.items = items == null ? new ArrayList<ImageInfo>() : items;
            this.viewCache = new SparseArray<>(items == null ? 0 : items.size());
        }

        /**
         * Returns null for any position that has not been instantiated or has already been
         * destroyed.
         */
        public ScaledImageView getCachedView(int position) {
            return viewCache.get(position);
        }

        public ImageInfo getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            Log.d("ImageBrowser", "instantiateItem position = " + position);
            ImageInfo info = getItem(position);
            ImageBrowserItem item = ImageBrowserItem.create(contextRef.get(),info.gif);
            item.update(info);
            ((ViewPager) container).addView(item);

            viewCache.put(position, item.getImageContent());
            return item;
        }

        /**
         * Undoes instantiateItem in reverse: releases the page, detaches it and drops its cache
         * entry.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            Log.d("ImageBrowser", "destroyItem position = " + position);
            ImageBrowserItem item = (ImageBrowserItem) object;
            item.destroyItem();
            ((ViewPager) container).removeView(item);
            viewCache.remove(position);
        }

        /**
         * Each page object is the page view itself, so identity comparison is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ImageBrowserItem) object);
        }

        /**
         * Returns no state, so the adapter keeps nothing about pages across a state save.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    /**
     * The static accessors below take an ImageBrowser and read or write its private fields or call
     * its private helpers; each setter returns the value it stored.
     */
    public static ImageInfo getCurrBrowserInfo() {
        return currBrowserInfo;
    }

    public static ImageInfo setCurrBrowserInfo(ImageInfo currBrowserInfo) {
        ImageBrowser.currBrowserInfo = currBrowserInfo;
        return currBrowserInfo;
    }

    public static ViewPager getViewPager(ImageBrowser browser) {
        return browser.mViewPager;
    }

    public static boolean setOnScaleFlag(ImageBrowser browser, boolean onScale) {
        browser.mOnScale = onScale;
        return onScale;
    }

    public static BrowserPagerAdapter getAdapter(ImageBrowser browser) {
        return browser.mAdapter;
    }

    public static boolean setOnPagerScrollFlag(ImageBrowser browser, boolean onPagerScroll) {
        browser.mOnPagerScoll = onPagerScroll;
        return onPagerScroll;
    }

    public static boolean isPaused(ImageBrowser browser) {
        return browser.mPaused;
    }

    public static boolean isOnScale(ImageBrowser browser) {
        return browser.mOnScale;
    }

    public static void toggleBars(ImageBrowser browser) {
        browser.toggleBarsVisibility();
    }

    public static boolean isOnPagerScroll(ImageBrowser browser) {
        return browser.mOnPagerScoll;
    }

    public static GestureDetector2 getGestureDetector(ImageBrowser browser) {
        return browser.mGestureDetector;
    }

    public static ScaleDetector getScaleGestureDetector(ImageBrowser browser) {
        return browser.mScaleGestureDetector;
    }

    public static void refreshCountText(ImageBrowser browser) {
        browser.updateCountText();
    }

    public static void refreshMessageText(ImageBrowser browser) {
        browser.updateMessageText();
    }

    public static RelativeLayout getTitleLayout(ImageBrowser browser) {
        return browser.mTitleLayout;
    }

    public static RelativeLayout getBottomLayout(ImageBrowser browser) {
        return browser.mBottomLayout;
    }
}
