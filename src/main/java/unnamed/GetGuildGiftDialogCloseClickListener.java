/*
 * Close handler that goes through the static GetGuildGiftDialog.handleClose rather than dismiss,
 * the same call the copy handler ends with.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GetGuildGiftDialog;

public class GetGuildGiftDialogCloseClickListener implements View.OnClickListener {
    final GetGuildGiftDialog dialog;

    public GetGuildGiftDialogCloseClickListener(GetGuildGiftDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        GetGuildGiftDialog.handleClose(this.dialog);
    }
}
