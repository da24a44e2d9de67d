/*
 * Opens the invite code help page. It stores a fixed address under the "web_browser_url" key of a
 * new Bundle and starts WebBrowserActivity with it through Navigator.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class InviteHelpClickListener implements View.OnClickListener {
    final CreateGuildActivity activity;

    public InviteHelpClickListener(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("web_browser_url", "http://guild-help.example/3g/help/yqm.html");
        Navigator.startActivity(activity, WebBrowserActivity.class, args);
    }
}
