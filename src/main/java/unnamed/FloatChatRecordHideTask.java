/*
 * Delayed task posted by FloatChatRecordCallback.onRecordError that hides the error view of the
 * callback's chat view again.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatChatView;

class FloatChatRecordHideTask implements Runnable {
	final FloatChatRecordCallback owner;
	FloatChatRecordHideTask(FloatChatRecordCallback floatChatRecordCallback) { owner = floatChatRecordCallback; }
	@Override
	public void run() {
		FloatChatView.getRecordErrorViewOf(owner.view).setVisibility(View.GONE);
	}
}
