/*
 * Submit handler for the apply-gift form. It checks that a count was entered and that a guild is
 * selected, then asks the user module to apply for mGiftId for that guild. ApplyGiftResultCallback
 * handles the reply.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.ApplyGiftActivity;
import com.duowan.gagax.R;

public class ApplyGiftSubmitListener implements View.OnClickListener
{
    public ApplyGiftSubmitListener(ApplyGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.mCount.getText().length() == 0)
        {
            ToastUtil.showToastRes(R.string.count_can_not_be_empty);
        }
        else
        {
            long gid;
            // The flags are checked in order from mGuild1 to mGuild4, and the first selected one
            // picks the index into myGuilds; for example, mGuild3 alone gives myGuilds.get(2).gid.
            if (activity.mGuild1.isSelected()) {
                gid = activity.myGuilds.get(0).gid;
            } else if (activity.mGuild2.isSelected()) {
                gid = activity.myGuilds.get(1).gid;
            } else if (activity.mGuild3.isSelected()) {
                gid = activity.myGuilds.get(2).gid;
            } else if (activity.mGuild4.isSelected()) {
                gid = activity.myGuilds.get(3).gid;
            } else {
                ToastUtil.showToastRes(R.string.guilds_can_not_be_empty);
                return;
            }
            LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).applyGift(gid, activity.mGiftId,
                    Integer.parseInt(activity.mCount.getText().toString()), new ApplyGiftResultCallback(this));
        }
    }

    final ApplyGiftActivity activity;
}
