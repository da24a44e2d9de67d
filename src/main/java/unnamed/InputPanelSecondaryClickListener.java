/*
 * Click listener that asks the input panel to let the user select a video.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicInputBottomPanel;

public class InputPanelSecondaryClickListener implements View.OnClickListener {
    ForumTopicInputBottomPanel panel;
    public InputPanelSecondaryClickListener(ForumTopicInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.selectVideo();
    }
}
