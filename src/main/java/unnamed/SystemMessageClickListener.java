/*
 * Click handler for a system message row. It decodes the notice's payload as a group list change
 * and, for most change types, opens the guild info screen for the group in that change.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gaga.ui.message.view.SystemMessageFolderItem;
import com.squareup.wire.Wire;

import protocol.GroupListIncrement;

public class SystemMessageClickListener implements View.OnClickListener {
    public SystemMessageClickListener(SystemMessageFolderItem item) {
        this.item = item;
    }
    final SystemMessageFolderItem item;

    @Override
    public void onClick(View view) {
        final JDb.JMessageCenterNotice notice = item.getNotice();
        GroupListIncrement msg = notice.messageOf(GroupListIncrement.class);
        // A notice with no GroupListIncrement payload is ignored.
        if (msg == null) {
            return;
        }
        // Wire.get falls back to DEFAULT_TYPE when the decoded message has no type set.
        GroupListIncrement.GroupListIncrementType type = Wire.get(msg.type, GroupListIncrement.DEFAULT_TYPE);
        switch (type) {
            case GroupKick:
            case GroupQuit:
            case GroupCreate:
            case GroupRolerUpdate:
            case GroupApplyPassed:
            case GroupJoined:
                Bundle bundle = new Bundle();
                // All six cases above share this branch and open the guild by msg.group.gid; a
                // null group throws here.
                bundle.putLong("guild_id", msg.group.gid);
                Navigator.startActivity((Activity) item.getContext(), GuildInfoActivity.class, bundle);
                break;
            // GroupDestroy is accepted with no navigation, while any type not listed is only
            // logged as unknown.
            case GroupDestroy:
                break;
            default:
                Logger.error(item, "unknown message :" + type);
                break;
        }
    }
}
