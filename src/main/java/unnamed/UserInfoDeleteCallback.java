/*
 * Applying callback given to the delete confirm dialog; it holds the listener that created it, and
 * its onApplying does nothing.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.ContactDeleteConfirmDialog;

class UserInfoDeleteCallback implements ContactDeleteConfirmDialog.OnApplyingListener {
    final UserInfoDeleteListener listener;

    UserInfoDeleteCallback(UserInfoDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onApplying() {
    }
}
