/*
 * Finishes the scratch activity of the back-click listener that created it, once the user confirms
 * leaving.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.ScratchLeaveConfirmDialog;

class LeaveConfirmCallback implements ScratchLeaveConfirmDialog.ConfirmListener {
    final ScratchBackClickListener owner;

    LeaveConfirmCallback(ScratchBackClickListener host) {
        this.owner = host;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.finish();
    }
}
