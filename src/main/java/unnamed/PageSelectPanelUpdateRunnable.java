/*
 * When run, makes the panel bind its click listeners, so that binding can be posted to run later.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;

public class PageSelectPanelUpdateRunnable implements Runnable {
	final TopicPageSelectPanel topicPanel;
	
	public PageSelectPanelUpdateRunnable(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}

	@Override
	public void run() {
		this.topicPanel.bindClickListeners();
	}
	
}
