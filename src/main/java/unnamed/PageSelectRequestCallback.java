/*
 * Finishes a page load for the panel. A response dismisses the progress dialog and refreshes the
 * page state; a timeout also shows a timeout toast. Both paths dismiss the dialog.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;
import com.duowan.gagax.R;

public class PageSelectRequestCallback implements RequestManager.RequestCallback {
	final TopicPageSelectPanel topicPanel;
	
	public PageSelectRequestCallback(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}

	@Override
	public void onRespond(Response response) {
		this.topicPanel.mDialogManager.dismissProgressDialog();
		this.topicPanel.refreshPageState();
	}

	@Override
	public void onTimeOut(Response response) {
		ToastUtil.showToastRes(R.string.request_time_out);
		this.topicPanel.mDialogManager.dismissProgressDialog();
		this.topicPanel.refreshPageState();
	}

}
