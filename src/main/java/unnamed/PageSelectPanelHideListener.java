/*
 * Forwards a click to the panel listener's onHide.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;

public class PageSelectPanelHideListener implements View.OnClickListener {
	final TopicPageSelectPanel topicPanel;
	
	public PageSelectPanelHideListener(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}
	
	@Override
	public void onClick(View v) {
		this.topicPanel.mListener.onHide();
	}

}
