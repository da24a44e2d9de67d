/*
 * Opens a chat with the member shown in the management dialog through Ln.openUserChat, leaving the
 * dialog open.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class GuildMemberContactListener implements View.OnClickListener {
    final GuildMemberManagement management;

    public GuildMemberContactListener(GuildMemberManagement guildMemberManagement) {
        this.management = guildMemberManagement;
    }

    @Override
    public void onClick(View v) {
        Ln.openUserChat(this.management.getContext(), GuildMemberManagement.getUid(this.management), false);
    }
}
