/*
 * Selects the second guild choice by setting mGuild2 and clearing the other three, so
 * ApplyGiftSubmitListener skips mGuild1 and takes the gid from myGuilds.get(1).
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.ApplyGiftActivity;

public class ApplyGiftSecondOptionListener implements View.OnClickListener
{
    public ApplyGiftSecondOptionListener(ApplyGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.mGuild1.setSelected(false);
        activity.mGuild2.setSelected(true);
        activity.mGuild3.setSelected(false);
        activity.mGuild4.setSelected(false);
    }

    final ApplyGiftActivity activity;
}
