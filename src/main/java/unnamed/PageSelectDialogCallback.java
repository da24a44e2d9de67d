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
		TopicPageSelectPanel.getDialogManager(this.topicPanel).show(R.string.handling_pelase_wait, null);
        LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).requestPage(TopicPageSelectPanel.getGid(this.topicPanel), index, TopicPageSelectPanel.getHandler(this.topicPanel));
	}

}
