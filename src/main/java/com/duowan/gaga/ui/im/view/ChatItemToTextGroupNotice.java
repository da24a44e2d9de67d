package com.duowan.gaga.ui.im.view;

import android.content.Context;

import com.duowan.gagax.R;

/**
 * Inflates chat_item_to_text_groupnotice only; updateInternal is empty, so each message shows the
 * same fixed layout.
 */
public class ChatItemToTextGroupNotice extends ChatItemView {

    public ChatItemToTextGroupNotice(Context context) {
        super(context);
    }

    @Override
    public void updateInternal() {
        
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_to_text_groupnotice;
    }

}
