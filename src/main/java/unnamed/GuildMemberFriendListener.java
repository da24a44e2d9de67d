/*
 * Friend button in the member management dialog. If the member is already a friend, it deletes the
 * contact and GuildMemberDeleteFriendCallback reports the result. Otherwise it opens an
 * ApplyContactDialog for that uid.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ApplyContactDialog;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class GuildMemberFriendListener implements View.OnClickListener {
    final GuildMemberManagement management;

    public GuildMemberFriendListener(GuildMemberManagement guildMemberManagement) {
        this.management = guildMemberManagement;
    }

    @Override
    public void onClick(View v) {
        if (DataCaches.FriendState.ofUid(GuildMemberManagement.getUid(this.management)).isFriend) {
            LogTags.contactTag.getHandlerAs(ModuleCallbacks.ContactCallbacks.class).deleteContact(GuildMemberManagement.getUid(this.management), new GuildMemberDeleteFriendCallback(this));
        } else {
            new ApplyContactDialog(this.management.getContext(), GuildMemberManagement.getUid(this.management)).show();
        }
        // The management dialog closes in both cases, before any delete result arrives.
        this.management.dismiss();
    }
}
