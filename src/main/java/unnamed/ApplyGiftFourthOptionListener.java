/*
 * Selects the fourth guild choice by setting mGuild4 and clearing mGuild1 to mGuild3, so
 * ApplyGiftSubmitListener's checks, made in order, fall through to myGuilds.get(3).
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.ApplyGiftActivity;

public class ApplyGiftFourthOptionListener implements View.OnClickListener
{
    public ApplyGiftFourthOptionListener(ApplyGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.mGuild1.setSelected(false);
        activity.mGuild2.setSelected(false);
        activity.mGuild3.setSelected(false);
        activity.mGuild4.setSelected(true);
    }

    final ApplyGiftActivity activity;
}
