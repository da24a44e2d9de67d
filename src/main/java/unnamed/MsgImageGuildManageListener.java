/*
 * Click listener that opens guild member management for the sender of an image message.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.view.ForumTopicMsgListImageItem;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class MsgImageGuildManageListener implements View.OnClickListener {
        final ForumTopicMsgListImageItem item;

        @Override
        public void onClick(View v) {
            // Looks up the message's group in the local database to get its parent group id. The
            // lookup must find the group, or groupInfo is null.
            JDb.JGroupInfo groupInfo = Ln.getLocalDb().queryGroupInfo(item.mMsg.groupId);
            // The message sender's uid is passed in the slot where the header listener passes the
            // group owner id.
            new GuildMemberManagement(item.getContext(),
                    groupInfo.parentgid,
                    item.mMsg.getUserInfo().uid,
                    true).show();
        }

        public MsgImageGuildManageListener(ForumTopicMsgListImageItem item) {
            this.item = item;
        }
    }
