/*
 * Renders a one-line notice that a user updated the group's info: the sender's nickname followed
 * by a fixed string. It reuses the chat_item_group_member layout and its ids.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.widget.TextView;

import com.duowan.gagax.R;

public class ChatItemGroupInfo extends ChatItemView {
    private TextView mName;

    private TextView mType;

    public ChatItemGroupInfo(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mName = (TextView) findViewById(R.id.cigm_name);
        mType = (TextView) findViewById(R.id.cigm_type);
    }

    @Override
    public void updateInternal() {
        // The trailing space separates the name from the type text.
        mName.setText(mCachedGroupMsg.userInfo.nickname + " ");

        mType.setText(R.string.update_group_info);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_item_group_member;
    }
}
