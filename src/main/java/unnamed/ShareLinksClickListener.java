/*
 * Opens the guild file list screen for the group of the clicked share links item, passing its
 * group id under "guild_id".
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileListActivity;
import com.duowan.gaga.ui.im.view.ChatItemShareLinks;

public class ShareLinksClickListener implements View.OnClickListener {
    final ChatItemShareLinks links;

    public ShareLinksClickListener(ChatItemShareLinks links) {
        this.links = links;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", links.mCachedGroupMsg.groupId);
        Navigator.startActivity((Activity)links.getContext(), GuildFileListActivity.class, bundle);
    }
}
