/*
 * Runnable that calls onViewReady on the GLinearLayout given at construction each time it runs.
 */
package unnamed;

import com.duowan.gaga.ui.base.GLinearLayout;

public class LinearLayoutUpdater implements Runnable {
    final GLinearLayout layout;

    public LinearLayoutUpdater(GLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.onViewReady();
    }
}
