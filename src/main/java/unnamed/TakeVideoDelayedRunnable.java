package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatInputBottomPanel;

/**
 * Hides the bottom panel once the camera is started for a video, so the chat shows plain on return.
 */
public class TakeVideoDelayedRunnable implements Runnable {
    final ChatInputBottomPanel panel;

    public TakeVideoDelayedRunnable(ChatInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // GONE rather than INVISIBLE, so the panel also gives up its space in the layout.
        panel.setVisibility(View.GONE);
    }
}
