/*
 * Click listener that asks the input panel to start recording a video.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicInputBottomPanel;

public class InputPanelTertiaryClickListener implements View.OnClickListener {
    ForumTopicInputBottomPanel panel;
    public InputPanelTertiaryClickListener(ForumTopicInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.recordVideo();
    }
}
