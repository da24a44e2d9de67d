/*
 * Container that creates its ScratchTextView lazily, on the first reset or disable call, and
 * forwards state calls to it. resetScratchView removes this view's touch listener and re-enables
 * scratching. disableView installs a ScratchTouchListener and disables the child. isFinishScratch,
 * getEnable and setListener use the child directly, so one of the reset or disable methods must
 * run before them. Every touch asks the parent not to intercept, so a scrolling parent does not
 * take over scratch gestures.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import unnamed.DensityUtils;
import unnamed.ScratchTouchListener;

public class ScratchView extends RelativeLayout{
    ScratchTextView mTextView;
   
    public ScratchView(Context context)
    {
        super(context);
        init();
    }

	public ScratchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ScratchView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    
    public void init(){
    }
    
    public void resetScratchView(){
        ensureTextView();
        this.setOnTouchListener(null);
        mTextView.reset();
    }
    
    private View.OnTouchListener mTouchEven = new ScratchTouchListener(this);
    
    public void disableView(String disableLog){
        ensureTextView();
        this.setOnTouchListener(mTouchEven);
        mTextView.disable(disableLog);
    }
    
    public void disableViewWithPopWindow(){
    	ensureTextView();
        mTextView.disableViewWithPopWindow();
    }
    
    
    public boolean isFinishScratch(){
        return mTextView.isFinishScratch();
    }
    
    private void ensureTextView(){
        if(mTextView == null){
            RelativeLayout.LayoutParams levelParams = (LayoutParams) this.getLayoutParams();
            mTextView = new ScratchTextView(getContext());
            mTextView.setTextColor(Color.parseColor("#5c5a5a"));
            mTextView.setTextSize(16);
            // Sets the top margin on this container's own layout params object, which the child's
            // size is also read from.
            levelParams.topMargin = DensityUtils.dpToPx(getContext(), 10);

            //不能用MATCH_PARENT，否则getWidth出来的是屏幕宽度
            this.addView(mTextView, levelParams.width, levelParams.height);
        }
    }
    
    public boolean getEnable(){
        return mTextView.getEnable();
    }
    
    public void setListener(ScratchTextView.ScratchListener mListener){
        mTextView.setListener(mListener);
    }
   
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	ViewParent parent = this.getParent();
    	// Tells the parent not to intercept before dispatching. This assumes the view is attached,
    	// so getParent is non-null.
    	parent.requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	} 
}
