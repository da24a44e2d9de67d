/*
 * Opens the guild's forum address in the in-app browser, posting the current user token as form
 * data and hiding the browser's more button.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.browser.WebBrowserActivity;

class WebBrowserClickListener implements View.OnClickListener {
    final GuildDetailFragment fragment;

    WebBrowserClickListener(GuildDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String postData;

        // The POST body is "token=" followed by the token exactly as Ln returns it.
        postData = "token="
                + Ln.getUserToken();
        Bundle b = new Bundle();
        b.putString("web_browser_url",
                fragment.groupInfo.forum);
        b.putString("web_browser_post_data", postData);
        b.putBoolean("web_browser_hide_more_button", true);
        // This overload of startActivity is called with the fragment itself rather than its
        // activity.
        Navigator.startActivity(fragment, WebBrowserActivity.class, b);
    }
}
