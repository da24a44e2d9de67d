package unnamed;

import com.duowan.gaga.module.GagaModuleHelper;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gagax.R;

import protocol.Result;

/**
 * Result of changing a member's role.
 */
public class GuildMemberModifyCallback implements RequestManager.RequestCallback {
    final GuildMemberManagement management;

    public GuildMemberModifyCallback(GuildMemberManagement guildMemberManagement) {
        this.management = guildMemberManagement;
    }

    @Override
    public void onTimeOut(ProtocolResponse response) {
        // A timeout is only logged; the user sees nothing.
        Logger.e(this, "modifyGuildMember time out");
    }

    @Override
    public void onRespond(ProtocolResponse protocolResponse) {
        Result result = protocolResponse.getProto().result;
        // Success shows a toast and closes the management dialog; failure goes to the shared error
        // handler.
        if (result.success) {
            ToastHelper.show(R.string.setting_success);
            this.management.dismiss();
            return;
        }
        GagaModuleHelper.handleErrorCode(this, result.code);
    }
}
