/*
 * Click handler for the chat toolbar's send control that calls FloatChatToolBar.performSend on the
 * stored toolbar.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatChatToolBar;

public class FloatChatToolBarFirstClickListener implements View.OnClickListener {
	final FloatChatToolBar bar;
	public FloatChatToolBarFirstClickListener(FloatChatToolBar floatChatToolBar) {
		bar = floatChatToolBar;
	}

	@Override
	public void onClick(View v) {
		FloatChatToolBar.performSend(bar);
	}

}
