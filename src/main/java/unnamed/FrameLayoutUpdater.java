/*
 * Runnable that calls onViewReady on the GFrameLayout given at construction each time it runs.
 */
package unnamed;

import com.duowan.gaga.ui.base.GFrameLayout;

public class FrameLayoutUpdater implements Runnable {
    final GFrameLayout layout;

    public FrameLayoutUpdater(GFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.onViewReady();
    }
}
