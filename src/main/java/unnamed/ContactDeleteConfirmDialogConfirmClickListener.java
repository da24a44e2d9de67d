/*
 * Confirm handler that asks the contact callbacks to delete the dialog's uid, passing a response
 * listener that keeps this handler, and then closes the dialog without waiting for the reply.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ContactDeleteConfirmDialog;

public class ContactDeleteConfirmDialogConfirmClickListener implements View.OnClickListener {
    final ContactDeleteConfirmDialog dialog;

    public ContactDeleteConfirmDialogConfirmClickListener(ContactDeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class).deleteContact(ContactDeleteConfirmDialog.getUid(this.dialog), new ContactDeleteResponseListener(this));
        this.dialog.dismiss();
    }
}
