/*
 * Leave-confirmation listener that finishes the given scratch activity; it does the same as
 * LeaveConfirmCallback but holds the activity directly.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.ScratchLeaveConfirmDialog;
import com.duowan.gaga.ui.gift.GiftScratchActivity;

public class LeaveConfirmListener implements ScratchLeaveConfirmDialog.ConfirmListener {
    final GiftScratchActivity activity;

    public LeaveConfirmListener(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
