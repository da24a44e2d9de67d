/*
 * Forwards a gallery tap to the dialog's PhotoSourceListener by calling onGotoGallery when a
 * listener is set; with none set, the tap does nothing and the dialog stays open.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.PictureSelectorDialog;

public class PictureSelectorGalleryClickListener implements View.OnClickListener {
    final PictureSelectorDialog dialog;

    public PictureSelectorGalleryClickListener(PictureSelectorDialog pictureSelectorDialog) {
        this.dialog = pictureSelectorDialog;
    }

    public void onClick(View view) {
        if (PictureSelectorDialog.getListener(this.dialog) != null) {
            PictureSelectorDialog.getListener(this.dialog).onGotoGallery();
        }
    }
}
