/*
 * Confirm handler that delegates the purchase to the static BuyPropDialog.buyProp method for the
 * held dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.BuyPropDialog;

public class BuyPropDialogConfirmClickListener implements View.OnClickListener {
    final BuyPropDialog dialog;

    public BuyPropDialogConfirmClickListener(BuyPropDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        BuyPropDialog.buyProp(this.dialog);
    }
}
