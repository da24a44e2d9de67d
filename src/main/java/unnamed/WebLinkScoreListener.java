/*
 * Opens a fixed score information page in the in-app browser when the attached view is clicked,
 * using the owning UserLevelActivity as context.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.setting.userinfo.UserLevelActivity;

public class WebLinkScoreListener implements View.OnClickListener {
    final UserLevelActivity activity;

    public WebLinkScoreListener(UserLevelActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        WebBrowserActivity.goWebBrowser(this.activity, "http://app.example/pub/score.html");
    }
}
