package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.ApplyGiftActivity;

/**
 * Selects the first guild option and clears the other three, keeping the four guild views mutually
 * exclusive.
 */
public class ApplyGiftFirstOptionListener implements View.OnClickListener
{
    public ApplyGiftFirstOptionListener(ApplyGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.gift_guild_1.setSelected(true);
        activity.gift_guild_2.setSelected(false);
        activity.gift_guild_3.setSelected(false);
        activity.gift_guild_4.setSelected(false);
    }

    final ApplyGiftActivity activity;
}
