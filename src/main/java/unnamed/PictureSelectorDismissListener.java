/*
 * On dismiss, sets the picture selector dialog's listener to null; the dialog's button listeners
 * check getListener for null before forwarding a tap.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.dialog.PictureSelectorDialog;

public class PictureSelectorDismissListener implements DialogInterface.OnDismissListener {

    final PictureSelectorDialog dialog;

    public PictureSelectorDismissListener(PictureSelectorDialog
                                                        pictureSelectorDialog) {
        this.dialog = pictureSelectorDialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.setPictureSelectorDialogListener(null);
    }
}
