/*
 * Runnable that, when run, sets the slipped state captured at construction on its GSideSlipLayout.
 */
package unnamed;

import com.duowan.gaga.ui.base.GSideSlipLayout;

public class SlipStateUpdater implements Runnable {
    final GSideSlipLayout layout;
    final boolean sliped;

    public SlipStateUpdater(GSideSlipLayout layout, boolean sliped) {
        this.layout = layout;
        this.sliped = sliped;
    }

    @Override
    public void run() {
        layout.setSliped(sliped);
    }
}
