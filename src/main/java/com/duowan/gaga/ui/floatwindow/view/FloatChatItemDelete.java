/*
 * Chat row that inflates a fixed layout and binds no message data; updateInternal does nothing.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;

import com.duowan.gagax.R;

public class FloatChatItemDelete extends FloatChatItemView {

	public FloatChatItemDelete(Context context) {
		super(context);
	}

	@Override
	public void updateInternal() {
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.float_chatitem_delete;
	}
}
