package com.duowan.gaga.ui.im.view;

import android.content.Context;

import com.duowan.gagax.R;

/**
 * Inflates chat_item_to_image_groupnotice and binds nothing per message, since updateInternal is
 * empty.
 */
public class ChatItemToImageGroupNotice extends ChatItemView {

    public ChatItemToImageGroupNotice(Context context) {
        super(context);
    }

    @Override
    public void updateInternal() {
        
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_to_image_groupnotice;
    }

}
