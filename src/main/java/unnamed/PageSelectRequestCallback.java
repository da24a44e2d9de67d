package unnamed;

import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;
import com.duowan.gagax.R;

public class PageSelectRequestCallback implements ProtoRequest.RequestCallback {
	final TopicPageSelectPanel topicPanel;
	
	public PageSelectRequestCallback(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}

	@Override
	public void onRespond(ProtocolResponse response) {
		TopicPageSelectPanel.getDialogManager(this.topicPanel).refreshPageState();
	}

	@Override
	public void onTimeOut(ProtocolResponse response) {
		ToastHelper.showToastRes(R.string.request_time_out);
		TopicPageSelectPanel.getDialogManager(this.topicPanel).refreshPageState();
	}

}
