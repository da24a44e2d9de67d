package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;
import com.duowan.gagax.R;

public class PageSelectNextListener implements View.OnClickListener {
	final TopicPageSelectPanel topicPanel;
	
	public PageSelectNextListener(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}
	
	@Override
	public void onClick(View v) {
		TopicPageSelectPanel.getDialogManager(this.topicPanel).show(R.string.handling_pelase_wait, null);
		LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).requestPage(TopicPageSelectPanel.getGid(this.topicPanel), TopicPageSelectPanel.getTopicInfo(this.topicPanel).currentPageIndex + 1, TopicPageSelectPanel.getHandler(this.topicPanel));
    }

}
