/*
 * Click listener that opens a delete confirm dialog for the user info dialog's uid and then closes
 * the user info dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ContactDeleteConfirmDialog;
import com.duowan.gaga.ui.dialog.UserInfoBottomDialog;

public class UserInfoDeleteListener implements View.OnClickListener {
    final UserInfoBottomDialog dialog;

    public UserInfoDeleteListener(UserInfoBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The context and uid are read before dismiss, and the confirm dialog is shown first, so
        // it is already open when the bottom dialog closes.
        ContactDeleteConfirmDialog confirmDialog = new ContactDeleteConfirmDialog(UserInfoBottomDialog.contextOf(dialog), UserInfoBottomDialog.uidOf(dialog));
        confirmDialog.show(new UserInfoDeleteCallback(this));

        dialog.dismiss();
    }
}
