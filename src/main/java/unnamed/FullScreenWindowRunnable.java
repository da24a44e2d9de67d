package unnamed;

import com.duowan.gaga.ui.pupupwindow.GFullScreenWindow;

/**
 * Closes the held window without its closing animation when posted.
 */
class FullScreenWindowRunnable implements Runnable {
    final WindowHolder holder;

    FullScreenWindowRunnable(final WindowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        GFullScreenWindow.dismissImmediately(this.holder.window);
    }
}
