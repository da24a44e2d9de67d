/*
 * An image view that shrinks oversized bitmaps to a maximum side length and loads http images
 * through a thumbnail URI made by appending a suffix. The original URI is kept so that
 * showThumbnailWindow can hand it, with the stub and failed images, to a lazily created
 * ImageViewWindow. When click-to-enlarge is on, the view installs its own ThumbnailClickListener
 * and ignores listeners set from outside.
 */
package com.duowan.gaga.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.gaga.ui.pupupwindow.ImageViewWindow;
import com.duowan.gagax.R;

import unnamed.EmptyUtil;
import unnamed.ThumbnailClickListener;
import unnamed.ParamTypeConstants;

public class ThumbnailView extends AsyncImageView {
    private ImageViewWindow mImageViewWindow;
    /**
     * Cap in bitmap pixels for the longer side of any bitmap shown.
     */
    private int mMaxSize = 260;//最大边长

    private boolean mShowLargeThumbOnClick = false;
    private String mOriginalUri = null;
    /**
     * Suffix appended to http URIs unless setThumbNail replaces it before setImageURI.
     */
    private String mThumbNail = ParamTypeConstants.squareSuffix;

    public static void showThumbnailWindow(ThumbnailView aImageView) {
        aImageView.initOptions();
    }

    public ThumbnailView(Context context) {
        super(context);
        initAttributes(null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThumbnailView);

            // index 1: whether a click opens the large image
            boolean showThumbNailOnClick = a.getBoolean(1, false);

            a.recycle();
            // Runs after recycle because it only needs the already read boolean.
            showLargeImageOnClick(showThumbNailOnClick);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is dropped without calling super, so the view keeps its current image.
        if(bitmap != null){
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if(width > mMaxSize || height > mMaxSize){
                // Scales by the longer side, e.g. 520x130 gives 260 by 260*130/520 = 65; Math.max
                // keeps a very thin image at least 1 px wide.
                if(width > height){
                    bitmap = Bitmap.createScaledBitmap(bitmap, mMaxSize, Math.max(1, mMaxSize * height/width), true);
                }else{
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, mMaxSize * width/height), mMaxSize, true);
                }
            }
            super.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageURI(String uri) {
        // Kept so the popup can show the full image, not the thumbnail.
        mOriginalUri = uri;
        super.setImageURI(getThumbnailUri());
    }

    public void setThumbNail(String uri) {
        mThumbNail = uri;
    }

    public void showLargeImageOnClick(boolean showLargeOnClick) {
        // Only a real change swaps the listener, so repeated calls keep the existing one.
        if (mShowLargeThumbOnClick != showLargeOnClick) {
            mShowLargeThumbOnClick = showLargeOnClick;
            if (mShowLargeThumbOnClick) {
                super.setOnClickListener(new ThumbnailClickListener(this));
            } else {
                super.setOnClickListener(null);
            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // While enlarge is on, an outside listener is discarded, not saved, so turning enlarge off
        // later leaves no listener.
        if (!mShowLargeThumbOnClick) {
            super.setOnClickListener(l);
        }
    }

    public ImageViewWindow getImageViewWindow() {
        if (mImageViewWindow == null) {
            mImageViewWindow = new ImageViewWindow(getContext());
        }
        return mImageViewWindow;
    }

    public String getOriginalUri() {
        return mOriginalUri;
    }

    protected String getThumbnailUri() {
        // Null or empty passes through; "https" also starts with "http" and gets the suffix, while
        // non-http URIs load unchanged.
        return EmptyUtil.isEmpty(mOriginalUri)?mOriginalUri:(mOriginalUri.startsWith("http")?mOriginalUri+mThumbNail:mOriginalUri);
    }

    private void initOptions() {
        getImageViewWindow().ainmShow(this, getOriginalUri(), getStubImage(), getFailedImage());
    }
}
