/*
 * Row for a group-destroy message: the name view is looked up once, and each update sets it to the
 * nickname from the message's user info.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.widget.TextView;

import com.duowan.gagax.R;

public class ChatItemDestroy extends ChatItemView {
    private TextView mName;

    public ChatItemDestroy(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mName = (TextView)findViewById(R.id.cid_name);
    }

    @Override
    public void updateInternal() {
        mName.setText(mCachedGroupMsg.getUserInfo().nickname);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_destroy;
    }
}
