package unnamed;

import com.duowan.gaga.ui.view.DownloadProgressButton;

/**
 * Posted by a download button once its drawables are loaded; gives the button its click handling.
 */
public class InitTask implements Runnable {
    final DownloadProgressButton button;

    public InitTask(DownloadProgressButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // The button stays strongly held until this posted task runs.
        DownloadProgressButton.triggerClick(button);
    }
}
