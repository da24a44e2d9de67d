/*
 * Opens the guild group message screen for the clicked image group notice. The cached message's
 * group id is passed under the "guild_id" bundle key.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;
import com.duowan.gaga.ui.im.view.ChatItemFromImageGroupNotice;

public class ImageGroupNoticeClickListener implements View.OnClickListener {
    final ChatItemFromImageGroupNotice item;

    public ImageGroupNoticeClickListener(ChatItemFromImageGroupNotice notice) {
        item = notice;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", item.mCachedGroupMsg.groupId);
        Navigator.startActivity((Activity)item.getContext(), GuildGroupMsgActivity.class, bundle);
    }
}
