/*
 * Forwards a cancel tap to the dialog's PhotoSourceListener by calling onCancel when one is set;
 * this listener does not dismiss the dialog itself.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.PictureSelectorDialog;

public class PictureSelectorCancelClickListener implements View.OnClickListener {
    final PictureSelectorDialog dialog;

    public PictureSelectorCancelClickListener(PictureSelectorDialog pictureSelectorDialog) {
        this.dialog = pictureSelectorDialog;
    }

    public void onClick(View view) {
        if (PictureSelectorDialog.getListener(this.dialog) != null) {
            PictureSelectorDialog.getListener(this.dialog).onCancel();
        }
    }
}
