/*
 * Click listener that closes the chat settings bottom dialog; the dismiss listener then drops the
 * activity reference.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.UserChatMoreSettingBottomDialog;

public class UserChatSettingCloseListener implements View.OnClickListener {
    final UserChatMoreSettingBottomDialog dialog;

    public UserChatSettingCloseListener(UserChatMoreSettingBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
