/*
 * Click handler that opens the guild's forum page in the in-app browser and sends the user's token
 * as post data.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.guild.GuildInfoActivity;

public class GuildInfoForumClickListener
    implements android.view.View.OnClickListener
{

    final GuildInfoActivity activity;

    public GuildInfoForumClickListener(GuildInfoActivity guildinfoactivity)
    {
        activity = guildinfoactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The body is one form field, token= followed by the current user token. The browser's
        // more button is hidden through web_browser_hide_more_button.
        String s = (new StringBuilder()).append("token=").append(Ln.getUserToken()).toString();
        Bundle bundle = new Bundle();
        bundle.putString("web_browser_url", activity.mGroup.forum);
        bundle.putString("web_browser_post_data", s);
        bundle.putBoolean("web_browser_hide_more_button", true);
        Navigator.startActivity(activity, WebBrowserActivity.class, bundle);
    }
}
