/*
 * Opens a TopicPageSelectDialog on the panel's topic info; the chosen page goes to the panel's
 * mPageSelectListener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.TopicPageSelectDialog;
import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;

public class PageSelectDialogClickListener implements View.OnClickListener {
	final TopicPageSelectPanel topicPanel;
	
	public PageSelectDialogClickListener(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}
	
	@Override
	public void onClick(View v) {
		TopicPageSelectDialog dialog = new TopicPageSelectDialog(this.topicPanel.getContext());
        dialog.show(this.topicPanel.mTopicInfo, this.topicPanel.mPageSelectListener);
    }

}
