/*
 * Click handler that closes the held buy-prop dialog by calling its dismiss method.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.BuyPropDialog;

public class BuyPropDialogCancelClickListener implements View.OnClickListener {
    final BuyPropDialog dialog;

    public BuyPropDialogCancelClickListener(BuyPropDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
