/*
 * Runnable that hides the input bottom panel by setting it to GONE.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicInputBottomPanel;

    public class InputPanelHideTask implements Runnable{
        final ForumTopicInputBottomPanel panel;

        public InputPanelHideTask(ForumTopicInputBottomPanel panel) {
            this.panel = panel;
        }

        @Override
        public void run() {
            panel.setVisibility(View.GONE);
        }
    }
