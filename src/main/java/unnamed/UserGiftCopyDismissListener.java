/*
 * Clears the gift copy dialog's activity reference on every dismissal, however the dialog was
 * closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.dialog.UserGiftCopyDialog;

public class UserGiftCopyDismissListener implements DialogInterface.OnDismissListener {
    final UserGiftCopyDialog dialog;

    public UserGiftCopyDismissListener(UserGiftCopyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        UserGiftCopyDialog.setActivity(dialog, null);
    }
}
