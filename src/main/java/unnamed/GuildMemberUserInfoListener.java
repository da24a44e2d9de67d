/*
 * Opens UserInfoActivity for the member shown in the management dialog, starting it from the
 * dialog's owner activity, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

public class GuildMemberUserInfoListener implements View.OnClickListener {
    final GuildMemberManagement management;

    public GuildMemberUserInfoListener(GuildMemberManagement guildMemberManagement) {
        this.management = guildMemberManagement;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.goUserInfo(this.management.getOwnerActivity(), GuildMemberManagement.getUid(this.management));
        this.management.dismiss();
    }
}
