/*
 * Click listener that opens the prop mall from the dialog's activity and then closes the dialog;
 * the activity is read before dismiss, whose listener clears it.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;
import com.duowan.gaga.ui.prop.PropMallActivity;

public class UserTreasureBoxPropMallListener implements View.OnClickListener {
    final UserTreasureBoxDialog dialog;

    public UserTreasureBoxPropMallListener(UserTreasureBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Navigator.startActivity(UserTreasureBoxDialog.activityOf(dialog), PropMallActivity.class);
        dialog.dismiss();
    }
}
