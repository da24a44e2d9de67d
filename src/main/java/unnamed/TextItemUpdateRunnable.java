/*
 * When run, makes the text item set its click listeners, so that setup can be posted to run later.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListTextItem;

public class TextItemUpdateRunnable implements Runnable {

	final ForumTopicMsgListTextItem textItem;
	
	public TextItemUpdateRunnable(ForumTopicMsgListTextItem item) {
		textItem = item;
	}

	@Override
	public void run() {
		this.textItem.setClickListeners();
	}
	
}
