/*
 * Click listener that opens a fixed page in the in-app browser from the dialog's activity; unlike
 * the dialog's other buttons, it leaves the dialog open.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;

public class UserTreasureBoxWebListener implements View.OnClickListener {
    final UserTreasureBoxDialog dialog;

    public UserTreasureBoxWebListener(UserTreasureBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WebBrowserActivity.goWebBrowser(UserTreasureBoxDialog.activityOf(dialog), "http://portal.example/pub/gold.html");
    }
}
