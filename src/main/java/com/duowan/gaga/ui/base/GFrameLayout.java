/*
 * Abstract FrameLayout base. Each constructor inflates the subclass's layout, given by
 * getContentViewId, into this view, calls onCreateContentView with the view itself, and then
 * passes a FrameLayoutUpdater for this view to Ln.runOnMainThread. Because all of this runs inside
 * the constructor, the subclass overrides execute before the subclass's own fields are
 * initialized.
 */
package com.duowan.gaga.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.gaga.module.Ln;

import unnamed.DensityUtils;
import unnamed.FrameLayoutUpdater;

public abstract class GFrameLayout extends FrameLayout {
    public GFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GFrameLayout(Context context) {
        super(context);
        init();
    }

    public void onViewReady() {
    }

    protected void onCreateContentView(View contentView) {

    }

    public abstract int getContentViewId();

    /**
     * Arguments are in dp; DensityUtils.dpToPx converts each side for this context before
     * setPadding.
     */
    public void setDpPadding(int l, int t, int r, int b) {
        setPadding(DensityUtils.dpToPx(getContext(), l),
                DensityUtils.dpToPx(getContext(), t),
                DensityUtils.dpToPx(getContext(), r),
                DensityUtils.dpToPx(getContext(), b));
    }

    private void init() {
        inflateContent();
        Ln.runOnMainThread(new FrameLayoutUpdater(this));
    }

    private void inflateContent() {
        LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        onCreateContentView(this);
    }
}
