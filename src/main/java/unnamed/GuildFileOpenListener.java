/*
 * Opens a file row's link: when the row is not selectable, it starts WebBrowserActivity with mUrl
 * under the "web_browser_url" key. In selectable mode the click is left alone. The item's context
 * must be an Activity for the cast.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.guild.view.GuildFileListItem;

public class GuildFileOpenListener implements View.OnClickListener {
    final GuildFileListItem item;

    public GuildFileOpenListener(GuildFileListItem guildFileListItem) {
        this.item = guildFileListItem;
    }

    @Override
    public void onClick(View v) {
        if (!this.item.isSelectable) {
            Bundle bundle = new Bundle();
            bundle.putString("web_browser_url", this.item.mUrl);
            Navigator.startActivity((Activity) this.item.getContext(), WebBrowserActivity.class, bundle);
        }
    }
}
