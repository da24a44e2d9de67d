/*
 * Runs on every dismissal of the chat settings dialog, however it was closed, and clears its
 * activity reference so the dialog stops holding the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.dialog.UserChatMoreSettingBottomDialog;

public class UserChatSettingDismissListener implements DialogInterface.OnDismissListener {
    final UserChatMoreSettingBottomDialog dialog;

    public UserChatSettingDismissListener(UserChatMoreSettingBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        UserChatMoreSettingBottomDialog.setActivity(dialog, null);
    }
}
