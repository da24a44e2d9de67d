/*
 * Click listener that opens the user info screen for the dialog's uid and then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.UserChatMoreSettingBottomDialog;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

public class UserChatUserInfoListener implements View.OnClickListener {
    final UserChatMoreSettingBottomDialog dialog;

    public UserChatUserInfoListener(UserChatMoreSettingBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity is read before dismiss, because the dismiss listener sets it to null.
        UserInfoActivity.goUserInfo(UserChatMoreSettingBottomDialog.activityOf(dialog), UserChatMoreSettingBottomDialog.uidOf(dialog));
        dialog.dismiss();
    }
}
