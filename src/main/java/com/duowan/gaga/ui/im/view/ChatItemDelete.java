/*
 * Row for a deleted message: it supplies only its layout, and updateInternal binds nothing from
 * the message.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;

import com.duowan.gagax.R;

public class ChatItemDelete extends ChatItemView {
    public ChatItemDelete(Context context) {
        super(context);
    }

    @Override
    public void updateInternal() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_delete;
    }
}
