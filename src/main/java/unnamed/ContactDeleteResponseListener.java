/*
 * Callback for the delete-contact request. A timeout shows a toast. A successful reply shows a
 * toast and calls onApplying on the confirm dialog's listener, reached through the owning click
 * handler's dialog field. Any other reply passes its result code to Ln.handleErrorCode.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.ContactDeleteConfirmDialog;
import com.duowan.gagax.R;

class ContactDeleteResponseListener implements RequestManager.RequestCallback {
    /**
     * Kept so the reply can reach the confirm dialog and its listener after the click handler has
     * returned.
     */
    final ContactDeleteConfirmDialogConfirmClickListener owner;

    ContactDeleteResponseListener(ContactDeleteConfirmDialogConfirmClickListener contactDeleteConfirmDialogConfirmClickListener) {
        this.owner = contactDeleteConfirmDialogConfirmClickListener;
    }

    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
    }

    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            ToastUtil.showToastRes(R.string.delete_contact_success);
            ContactDeleteConfirmDialog.getListener(this.owner.dialog).onApplying();
            return;
        }
        Ln.handleErrorCode(this, response.getBody().result.code);
    }
}
