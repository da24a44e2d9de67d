/*
 * Receives a page chosen in the topic page dialog. It shows a progress dialog, then loads that
 * page index for the panel's group, bypassing the cache and passing the panel's handler.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.TopicPageSelectDialog;
import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;
import com.duowan.gagax.R;

public class PageSelectDialogCallback implements TopicPageSelectDialog.PageSelectListener {
	final TopicPageSelectPanel topicPanel;
	
	public PageSelectDialogCallback(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}

	@Override
	public void onPageSelect(int index) {
		this.topicPanel.mDialogManager.showProgressDialog(R.string.handling_pelase_wait, null);
        LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadTopicPageNoCache(this.topicPanel.mGid, index, this.topicPanel.mHandler);
	}

}
