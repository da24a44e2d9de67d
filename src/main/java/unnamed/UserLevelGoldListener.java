/*
 * Click listener for the level limited dialog that opens a page in the in-app browser when the
 * dialog's held context is an Activity, then closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.dialog.UserLevelLimitedDialog;

public class UserLevelGoldListener implements View.OnClickListener {
    final UserLevelLimitedDialog dialog;

    public UserLevelGoldListener(UserLevelLimitedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a missing or non-Activity context no page opens, but the dialog is still dismissed
        // below.
        if (UserLevelLimitedDialog.contextRefOf(dialog).get() != null && UserLevelLimitedDialog.contextRefOf(dialog).get() instanceof Activity) {
            Bundle bundle = new Bundle();
            // The browser activity receives the address in the bundle under "web_browser_url".
            bundle.putString("web_browser_url", "http://portal.example/pub/gold.html");
            Navigator.startActivity((Activity) UserLevelLimitedDialog.contextRefOf(dialog).get(), WebBrowserActivity.class, bundle);
        }
        dialog.dismiss();
    }
}
