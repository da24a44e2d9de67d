/*
 * Routes slip gestures from a GSideSlipListView to its side-slip adapter. Start and move reach the
 * adapter only while the static isShowSliping check passes; a finished slip at a valid position
 * either completes the slip there or, when the check fails, just marks that item slipped.
 */
package unnamed;

import com.duowan.gaga.ui.base.GSideSlipListView;

public class SideSlipListener implements GSideSlipListView.SlipItemListener {
    final GSideSlipListView view;

    public SideSlipListener(GSideSlipListView view) {
        this.view = view;
    }

    @Override
    public void onSlipItem(int position, int distance, int speed) {
        // A negative position clears the slipped item by passing -1.
        if (position >= 0) {
            if (GSideSlipListView.isShowSliping(view))
                view.getSideSlipAdapter().finishSlipAt(position, distance, speed);
            else {
                view.getSideSlipAdapter().setSlipedItem(position);
            }
        } else {
            view.getSideSlipAdapter().setSlipedItem(-1);
        }
    }

    @Override
    public void onSliping(int position, int delta) {
        if (GSideSlipListView.isShowSliping(view)) view.getSideSlipAdapter().slipItemBy(position, delta);
    }

    @Override
    public void onStartSliping(int position, int x, int y) {
        if (GSideSlipListView.isShowSliping(view)) {
            view.getSideSlipAdapter().startSlipAt(position, x, y);
        }
    }
}
