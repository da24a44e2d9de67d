/*
 * Runnable that calls onViewReady on the GRelativeLayout given at construction each time it runs.
 */
package unnamed;

import com.duowan.gaga.ui.base.GRelativeLayout;

public class RelativeLayoutUpdater implements Runnable {
    final GRelativeLayout layout;

    public RelativeLayoutUpdater(GRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.onViewReady();
    }
}
