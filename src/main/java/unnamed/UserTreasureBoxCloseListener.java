/*
 * Click listener that only dismisses the treasure box dialog; its dismiss listener does the
 * cleanup.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;

public class UserTreasureBoxCloseListener implements View.OnClickListener {
    final UserTreasureBoxDialog dialog;

    public UserTreasureBoxCloseListener(UserTreasureBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
