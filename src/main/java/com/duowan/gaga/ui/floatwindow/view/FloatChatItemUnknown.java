/*
 * Fallback row that inflates a fixed layout and binds no message data.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;

import com.duowan.gagax.R;

public class FloatChatItemUnknown extends FloatChatItemView {
	public FloatChatItemUnknown(Context context) {
		super(context);
	}

	@Override
	public void updateInternal() {
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.float_chatitem_unknown;
	}
}
