/*
 * Result callback for a member role change. Success shows a toast and dismisses the management
 * dialog; a failure code is passed to Ln.handleErrorCode.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gagax.R;

import protocol.Result;

public class GuildMemberModifyCallback implements RequestManager.RequestCallback {
    final GuildMemberManagement management;

    public GuildMemberModifyCallback(GuildMemberManagement guildMemberManagement) {
        this.management = guildMemberManagement;
    }

    @Override
    public void onTimeOut(Response response) {
        // A timeout is only logged: the dialog stays open and no toast is shown.
        Logger.e(this, "modifyGuildMember time out");
    }

    @Override
    public void onRespond(Response protocolResponse) {
        Result result = protocolResponse.getBody().result;
        if (result.success) {
            ToastUtil.showToastRes(R.string.setting_success);
            this.management.dismiss();
            return;
        }
        Ln.handleErrorCode(this, result.code);
    }
}
