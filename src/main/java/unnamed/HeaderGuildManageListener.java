/*
 * Click listener on the topic header. It opens the guild member management dialog, using the
 * header's current group info.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicHeaderView;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class HeaderGuildManageListener implements View.OnClickListener {

        final ForumTopicHeaderView headerView;


        @Override
        public void onClick(View v) {
            // The header's mGroupInfo must be set by click time. Its parent group id and owner id
            // are read fresh on every click.
            new GuildMemberManagement(headerView.getContext(),
                    headerView.mGroupInfo.parentgid,
                    headerView.mGroupInfo.ownerid, true).show();
        }


        public HeaderGuildManageListener(ForumTopicHeaderView headerView) {
            this.headerView = headerView;
        }
    }
