/*
 * Handles the guild check-in status reply. On success it stores the streak days and bonus list on
 * the sign dialog, then saves the bonuses as one comma-joined setting, then refreshes the dialog's
 * bonus views. On failure it passes the error code to the shared handler, and on timeout it shows
 * a toast.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.view.GuildSignDialog;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import java.util.Iterator;

import protocol.GoldCoinCheckInGroupStatRes;

public class CheckInStatusCallback
    implements RequestManager.RequestCallback
{

    final GuildSignDialog dialog;

    public CheckInStatusCallback(GuildSignDialog guildsigndialog)
    {
        dialog = guildsigndialog;
    }

    public void onRespond(Response protocolresponse)
    {
        GoldCoinCheckInGroupStatRes goldcoincheckingroupstatres = protocolresponse.getBody().goldCoinCheckInGroupStatRes;
        if(goldcoincheckingroupstatres.result.success.booleanValue())
        {
            GuildSignDialog.setLastDays(dialog, goldcoincheckingroupstatres.lastDays.intValue());
            // Wire.get substitutes DEFAULT_BONUS when the reply carries no bonus list.
            GuildSignDialog.setBonusList(dialog, Wire.get(goldcoincheckingroupstatres.bonus, GoldCoinCheckInGroupStatRes.DEFAULT_BONUS));
            StringBuffer stringbuffer = new StringBuffer();
            // Appends each bonus followed by a comma, so bonuses 5, 10 and 20 give "5,10,20,"
            // before the trim below.
            for(Iterator iterator = GuildSignDialog.getBonusList(dialog).iterator(); iterator.hasNext(); stringbuffer.append((Integer)iterator.next()).append(","));
            // drop the trailing comma, if any
            if(stringbuffer.length() > 0)
                stringbuffer.deleteCharAt(stringbuffer.length() - 1);
            SettingsStore.setValue("gaga.setting.guild_sign_goldcoins", stringbuffer.toString());
            GuildSignDialog.callRefreshBonusViews(dialog);
        } else
        {
            Ln.handleErrorCode(this, goldcoincheckingroupstatres.result.code);
        }
    }

    public void onTimeOut(Response protocolresponse)
    {
        ToastUtil.showToastRes(R.string.time_out);
    }
}
