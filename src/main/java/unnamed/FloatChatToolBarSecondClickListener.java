/*
 * Click handler for the chat toolbar that calls FloatChatToolBar.performToggleRecordMode on the
 * stored toolbar.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatChatToolBar;

public class FloatChatToolBarSecondClickListener implements View.OnClickListener {
	final FloatChatToolBar bar;
	public FloatChatToolBarSecondClickListener(FloatChatToolBar floatChatToolBar) {
		bar = floatChatToolBar;
	}
	@Override
	public void onClick(View v) {
		FloatChatToolBar.performToggleRecordMode(bar);
	}
}
