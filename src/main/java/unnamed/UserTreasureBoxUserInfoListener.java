/*
 * Click listener that opens the user info screen of the logged-in user, not of a uid held by the
 * dialog, and then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

public class UserTreasureBoxUserInfoListener implements View.OnClickListener {
    final UserTreasureBoxDialog dialog;

    public UserTreasureBoxUserInfoListener(UserTreasureBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.goUserInfo(UserTreasureBoxDialog.activityOf(dialog), Ln.getLoginUid());
        dialog.dismiss();
    }
}
