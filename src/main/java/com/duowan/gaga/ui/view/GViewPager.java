/*
 * A ViewPager that can ignore touch paging and can turn page changes through setCurrentItem(int)
 * into jumps without animation, with both switches set from XML attributes or setters.
 */
package com.duowan.gaga.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.duowan.gagax.R;


public class GViewPager extends ViewPager{
    
    private boolean mDisablePaging = false;
    
    private boolean mDisableSmoothScroll = false;

    public GViewPager(Context context) {
        super(context);
    }
    
    public GViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray pvaArray = getContext().obtainStyledAttributes(attrs,  R.styleable.GViewPager);
        // Attributes are read by index 0 and 1, so they follow the order of the GViewPager
        // styleable; absent attributes keep the false defaults.
        mDisablePaging = pvaArray.getBoolean(0, mDisablePaging);
        mDisableSmoothScroll = pvaArray.getBoolean(1, mDisableSmoothScroll);
        pvaArray.recycle();
    }

    public void setDisablePaging(boolean disable){
        mDisablePaging = disable;
    }
    
    public void setCanSmoothScroll(boolean canSmooth){
        mDisableSmoothScroll = !canSmooth;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent leaves swipes unhandled by the pager, while
        // setCurrentItem still changes pages from code.
        if (mDisablePaging) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDisablePaging) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }
    
    @Override
    public void setCurrentItem(int item) {
        if(mDisableSmoothScroll){
            super.setCurrentItem(item, false);
        }else{
            super.setCurrentItem(item);
        }
    }

}
