/*
 * Plain RelativeLayout with no layout or behaviour of its own; each constructor only forwards to
 * the matching super constructor, so it renders as an empty container.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FloatUnknownGiftItem extends RelativeLayout {
    public FloatUnknownGiftItem(Context context) {
        super(context);
    }

    public FloatUnknownGiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatUnknownGiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
