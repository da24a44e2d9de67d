/*
 * Opens the guild group message screen for the clicked broadcast chat item. The cached message's
 * group id is passed under the "guild_id" bundle key.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;
import com.duowan.gaga.ui.im.view.ChatItemFromBroadcast;

public class BroadcastChatItemClickListener implements View.OnClickListener {
    final ChatItemFromBroadcast item;

    public BroadcastChatItemClickListener(ChatItemFromBroadcast broadcast) {
        item = broadcast;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", item.mCachedGroupMsg.groupId);
        Navigator.startActivity((Activity)item.getContext(), GuildGroupMsgActivity.class, bundle);
    }
}
