/*
 * Cleans up when the member management dialog closes. It unbinds the dialog from the user info and
 * member objects, then clears its member.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class GuildMemberDismissListener implements DialogInterface.OnDismissListener {
    final GuildMemberManagement management;

    public GuildMemberDismissListener(GuildMemberManagement guildMemberManagement) {
        this.management = guildMemberManagement;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Kvo.unbind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(GuildMemberManagement.getUid(this.management), true), this.management);
        Kvo.unbind(GuildMemberManagement.getMember(this.management), this.management);
        // getMember is read for the unbind before this reset. After the reset, a role choice gets
        // the wrong-setting toast.
        GuildMemberManagement.setMember(this.management, null);
    }
}
