/*
 * Stores the view's freshly computed percentage, then clears its calculating flag; the flag is
 * cleared only after the new value is set.
 */
package unnamed;

import com.duowan.gaga.ui.gift.view.ScratchTextView;

public class ScratchResetTask implements Runnable {
    final ScratchTextView view;

    public ScratchResetTask(ScratchTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ScratchTextView.setPercentage(view, ScratchTextView.computePercentage(view));
        ScratchTextView.setCalculating(view, false);
    }

}
