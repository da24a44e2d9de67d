/*
 * On dismissal of the buy-prop dialog, nulls its host activity reference, which
 * BuyPropResponseListener reads to hide the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.dialog.BuyPropDialog;

public class BuyPropDialogDismissListener implements DialogInterface.OnDismissListener {
    final BuyPropDialog dialog;

    public BuyPropDialogDismissListener(BuyPropDialog dialog) {
        this.dialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        BuyPropDialog.setHostActivity(this.dialog, null);
    }
}
