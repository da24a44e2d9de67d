/*
 * Handles the check-in reward reply. On success it updates the guild and user coin totals and
 * notifies the dialog's listener if one is set. It then closes the sign dialog, posts a check-in
 * event and marks the guild as checked in. Last, it shows a result dialog that closes itself after
 * two seconds. A failed reply passes its error code to the shared handler, and a timeout shows a
 * toast.
 */
package unnamed;

import android.app.Dialog;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.view.GuildSignDialog;
import com.duowan.gaga.ui.guild.view.GuildSignResultDialog;
import com.duowan.gagax.R;

import protocol.UserGoldCoinIncrRes;

class SignResponseCallback
    implements RequestManager.RequestCallback
{

    final SignButtonClickListener parent;

    SignResponseCallback(SignButtonClickListener signbuttonclicklistener)
    {
        parent = signbuttonclicklistener;
    }

    public void onTimeOut(Response protocolresponse)
    {
        ToastUtil.showToastRes(R.string.sign_time_out);
    }

    public void onRespond(Response protocolresponse)
    {
        UserGoldCoinIncrRes usergoldcoinincrres = protocolresponse.getBody().userGoldCoinIncrRes;
        if(usergoldcoinincrres.result.success.booleanValue())
        {
            int i = usergoldcoinincrres.userIncrNum.intValue();
            int j = usergoldcoinincrres.userGoldCoin.intValue();
            int k = usergoldcoinincrres.groupGoldCoin.intValue();
            Logger.debug(this, usergoldcoinincrres.toString());
            // k is the guild's new total and j the user's; each is stored as the new "goldcoins"
            // value of its record.
            LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).getGroupInfo(GuildSignDialog.getGid(parent.dialog), false).setValue("goldcoins", k);
            ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo.setValue("goldcoins", j);
            if(GuildSignDialog.getListener(parent.dialog) != null)
                GuildSignDialog.getListener(parent.dialog).onSign();
            parent.dialog.dismiss();
            LogTags.guildTag.getHandlerAs(GroupManager.class).postEvent("E_User_CheckIn", new Object[] {
                Long.valueOf(GuildSignDialog.getGid(parent.dialog))
            });
            GuildListModel guildcheckinmodel = ModuleHolders.guildListHolder.getAs(GuildListModel.class);
            // The key is the gid as decimal text, so gid 1024 is stored under "1024".
            guildcheckinmodel.checkInGuilds.putValue((new StringBuilder()).append("").append(GuildSignDialog.getGid(parent.dialog)).toString(), Boolean.valueOf(true));
            guildcheckinmodel.notifyKvoEvent("checkInGuilds");
            Dialog dialog1 = new GuildSignResultDialog(parent.dialog.getOwnerActivity(), i);
            // Posted before show; the runnable checks isShowing, so a result dialog the user
            // already closed is left alone.
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new DismissDialogRunnable(this, dialog1), 2000L);
            dialog1.show();
        } else
        {
            Ln.handleErrorCode(GuildSignDialog.getActivity(parent.dialog), usergoldcoinincrres.result.code);
        }
    }
}
