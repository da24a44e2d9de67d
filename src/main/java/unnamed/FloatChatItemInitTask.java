/*
 * Runnable that, when run, calls asyncInit on the chat item view it was built with.
 */
package unnamed;

import com.duowan.gaga.ui.floatwindow.view.FloatChatItemView;

public class FloatChatItemInitTask implements Runnable {
	final FloatChatItemView view;
	public FloatChatItemInitTask(FloatChatItemView floatChatItemView) {
		view = floatChatItemView;
	}

	@Override
	public void run() {
		view.asyncInit();
	}
}
