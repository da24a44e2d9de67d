package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.TopicPropDialog;
import com.duowan.gaga.ui.forum.view.TopicPageSelectPanel;

/**
 * Opens the prop dialog for the panel's topic.
 */
public class TopicPropClickListener implements View.OnClickListener {
	final TopicPageSelectPanel topicPanel;
	
	public TopicPropClickListener(TopicPageSelectPanel panel) {
		topicPanel = panel;
	}

	@Override
	public void onClick(View v) {
		final TopicPropDialog dialog = new TopicPropDialog(this.topicPanel.getContext());
		// The gid is captured at click time, so a later change to the panel's mGid does not change
		// which group the dialog shows.
		final long gid = this.topicPanel.mGid;
		// The dialog builds its slots on a later main-thread pass, and showing binds the observers
		// that fill them, so it is shown after that pass.
		Ln.runOnMainThread(() -> dialog.show(gid));
    }

}
