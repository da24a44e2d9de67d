/*
 * Shows progress, then loads the page before the current one without cache; from page 2 it
 * requests page 1. The result goes to the panel's handler.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;
import com.duowan.gagax.R;

public class PageSelectPrevListener implements View.OnClickListener {
	final TopicPageSelectPanel topicPanel;
	
	public PageSelectPrevListener(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}
	
	@Override
	public void onClick(View v) {
		this.topicPanel.mDialogManager.showProgressDialog(R.string.handling_pelase_wait, null);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadTopicPageNoCache(this.topicPanel.mGid, this.topicPanel.mTopicInfo.currentPageIndex - 1, this.topicPanel.mHandler);
    }
}
