/*
 * Click handler that closes the held gift-scratch introduction dialog by calling its dismiss
 * method, with no other action.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GiftScratchIntrodutionDialog;

public class GiftScratchIntrodutionDialogCloseClickListener implements View.OnClickListener {
    final GiftScratchIntrodutionDialog dialog;

    public GiftScratchIntrodutionDialogCloseClickListener(GiftScratchIntrodutionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
