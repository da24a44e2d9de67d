package com.duowan.gaga.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A notice of a kind this version does not know, shown with its message and time.
 */
public class MainMessageUnknownItem extends MainMessageListItem {

    public MainMessageUnknownItem(Context context) {
        super(context);
    }

    public MainMessageUnknownItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No listeners are set, so a tap on the row or its dismiss button does nothing.
     */
    @Override
    public void asyncInit() {
    }
}
