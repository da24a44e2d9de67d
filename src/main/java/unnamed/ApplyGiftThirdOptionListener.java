/*
 * Selects the third guild choice so that only mGuild3 stays set, and ApplyGiftSubmitListener's
 * ordered checks land on myGuilds.get(2) for the application's gid.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.ApplyGiftActivity;

public class ApplyGiftThirdOptionListener implements View.OnClickListener
{
    public ApplyGiftThirdOptionListener(ApplyGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.mGuild1.setSelected(false);
        activity.mGuild2.setSelected(false);
        activity.mGuild3.setSelected(true);
        activity.mGuild4.setSelected(false);
    }

    final ApplyGiftActivity activity;
}
