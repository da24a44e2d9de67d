package unnamed;

import com.duowan.gaga.ui.pupupwindow.GFullScreenWindow;

/**
 * Runs bindContext on the held window when posted.
 */
class FullScreenWindowRunnable implements Runnable {
    final WindowHolder holder;

    FullScreenWindowRunnable(final WindowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        GFullScreenWindow.bindContext(this.holder.window);
    }
}
