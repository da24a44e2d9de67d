/*
 * GridView for image thumbnails that reads an item height and an auto-height switch from XML
 * attributes. It passes that height to any ImageGridAdapter it is given. With auto height it
 * measures its full content height instead of the height its parent offers, then copies the
 * measured height into its layout params. Every constructor registers a global layout listener
 * that is created with this view.
 */
package com.duowan.gaga.ui.images;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import unnamed.ImageGridAdapter;
import unnamed.ImageGridLayoutListener;
import unnamed.ViewUtils;
import com.duowan.gagax.R;

/**
 * 图片显示GRID View
 */
public class ImageGridView extends GridView {

    /**
     * Item height from the layout attribute, in pixels; defaults to WRAP_CONTENT and is forwarded
     * to ImageGridAdapter instances.
     */
    private int mItemHeigth = ViewUtils.WRAP_CONTENT;
    private boolean mAutoHeight = false;
    private boolean mAutoResizeItem = false;
    private int mColumnNum = 4;
    private int mSpacing = 20;

    /**
     * Static accessors expose the private fields to helpers created with this view.
     */
    public static boolean isAutoResizeItem(ImageGridView view) {
        return view.mAutoResizeItem;
    }

    public static int getColumnNum(ImageGridView view) {
        return view.mColumnNum;
    }

    public static int getSpacing(ImageGridView view) {
        return view.mSpacing;
    }

    public ImageGridView(Context context) {
        super(context);
        registerLayoutListener();
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
        registerLayoutListener();
    }

    public ImageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
        registerLayoutListener();
    }



    /**
     * Stores the value and applies it to both the horizontal and the vertical spacing.
     */
    public void setSpacing(int padding) {
        this.mSpacing = padding;
        setHorizontalSpacing(padding);
        setVerticalSpacing(padding);
    }

    public void setAutoResizeItem(boolean autoResizeItem) {
        this.mAutoResizeItem = autoResizeItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAutoHeight) {
            // An AT_MOST spec at the largest size a measure spec can carry lets the grid size
            // itself to all of its rows rather than to the space its parent offers.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        int measureHeight = getMeasuredHeight();

        // When the measured height differs from the layout params, it is copied over and a new
        // layout pass is requested; once they match, no further request is made.
        if (params.height != measureHeight) {
            params.height = measureHeight;
            requestLayout();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Adapters of other types are set without receiving the item height.
        if (adapter instanceof ImageGridAdapter) {
            ((ImageGridAdapter) adapter).setItemHeight(mItemHeigth);
        }
    }

    private void registerLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ImageGridLayoutListener(this));
    }

    private void readAttributes(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageGridView);

        // Reads the first and second entries of the styleable; the current field values serve as
        // defaults, and the TypedArray is recycled right after.
        mItemHeigth = a.getDimensionPixelSize(0, mItemHeigth);
        mAutoHeight = a.getBoolean(1, mAutoHeight);

        a.recycle();

        ListAdapter adapter = getAdapter();
        if(adapter != null && adapter instanceof ImageGridAdapter) {
            ((ImageGridAdapter) adapter).setItemHeight(mItemHeigth);
        }

    }
}
