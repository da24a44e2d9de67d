/*
 * Click handler that closes the held contact-delete dialog by calling its dismiss method, deleting
 * nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ContactDeleteConfirmDialog;

public class ContactDeleteConfirmDialogCancelClickListener implements View.OnClickListener {
    final ContactDeleteConfirmDialog dialog;

    public ContactDeleteConfirmDialogCancelClickListener(ContactDeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
