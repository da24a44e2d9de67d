/*
 * Fallback message row that only supplies its layout resource; it binds no data and keeps the base
 * update, which just stores the notice.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;

import com.duowan.gagax.R;

public class FloatMessageUnknownItem extends FloatMessageListItem {

    public FloatMessageUnknownItem(Context context) {
        super(context);
    }

    @Override
    public int getContentViewId() {
        return R.layout.float_message_unknown_item;
    }
}
