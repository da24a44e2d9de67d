/*
 * Back tap on the scratch screen: it leaves at once when scratching is finished. Otherwise it asks
 * first with a dialog whose LeaveConfirmCallback finishes the activity.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ScratchLeaveConfirmDialog;
import com.duowan.gaga.ui.gift.GiftScratchActivity;

public class ScratchBackClickListener implements View.OnClickListener {
    final GiftScratchActivity activity;

    public ScratchBackClickListener(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.mScratchView.isFinishScratch()) {
            this.activity.finish();
        } else {
            new ScratchLeaveConfirmDialog(this.activity, new LeaveConfirmCallback(this)).show();
        }
    }
}
