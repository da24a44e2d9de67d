/*
 * Click handler on the guild gift list screen that opens a fixed help page in the in-app browser.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.guild.GuildGiftListActivity;

public class GuildLbsHelpClickListener
    implements android.view.View.OnClickListener
{

    final GuildGiftListActivity activity;

    public GuildLbsHelpClickListener(GuildGiftListActivity guildgiftlistactivity)
    {
        activity = guildgiftlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // Only web_browser_url is set; no post data or hide flag is passed, unlike the forum link.
        bundle.putString("web_browser_url", "http://help.example/3g/help/lbsm.html");
        Navigator.startActivity(activity, WebBrowserActivity.class, bundle);
    }
}
