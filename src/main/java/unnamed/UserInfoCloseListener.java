/*
 * Click listener that closes the user info bottom dialog and takes no other action.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.UserInfoBottomDialog;

public class UserInfoCloseListener implements View.OnClickListener {
    final UserInfoBottomDialog dialog;

    public UserInfoCloseListener(UserInfoBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
