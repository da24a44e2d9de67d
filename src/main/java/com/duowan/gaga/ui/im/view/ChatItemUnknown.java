/*
 * Row that only inflates chat_item_unknown. update still stores the message in the base fields,
 * but nothing on screen changes.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;

import com.duowan.gagax.R;

public class ChatItemUnknown extends ChatItemView {

    public ChatItemUnknown(Context context) {
        super(context);
    }

    @Override
    public void updateInternal() {
        // Intentional blank.
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_unknown;
    }
}
