/*
 * Runnable that, when run, calls asyncInit on the message list item it was built with.
 */
package unnamed;

import com.duowan.gaga.ui.floatwindow.view.FloatMessageListItem;

public class FloatMessageListItemInitTask implements Runnable {
	final FloatMessageListItem item;
	public FloatMessageListItemInitTask(FloatMessageListItem floatMessageListItem) {
		item = floatMessageListItem;
	}

	@Override
	public void run() {
		item.asyncInit();
	}
}
