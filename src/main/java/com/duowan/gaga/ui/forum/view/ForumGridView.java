/*
 * GridView that measures tall enough to lay out every row at once instead of scrolling. onMeasure
 * replaces the height spec with a very large AT_MOST bound. The three-argument constructor also
 * registers the view's own onClick, which does nothing.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 主要用来禁止滚动的GridView
 */
public class ForumGridView extends GridView implements View.OnClickListener {
    public ForumGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumGridView(final Context context) {
        super(context);
    }

    public ForumGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setOnClickListener(this);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // measure with full height so that all items are shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void onClick(final View v) {
    }
}
