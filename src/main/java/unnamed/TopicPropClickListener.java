package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.TopicPropDialog;
import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;

public class TopicPropClickListener implements View.OnClickListener {
	final TopicPageSelectPanel topicPanel;
	
	public TopicPropClickListener(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}

	@Override
	public void onClick(View v) {
		TopicPropDialog dialog = new TopicPropDialog(this.topicPanel.getContext());
        dialog.show(this.topicPanel.mGid);
    }

}
