/*
 * Click handler on the apply-gift screen that opens CreateGuildActivity through Navigator, using
 * the apply-gift activity as the starting context.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.ApplyGiftActivity;
import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class CreateGuildClickListener implements View.OnClickListener
{
    public CreateGuildClickListener(ApplyGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Navigator.startActivity(activity, CreateGuildActivity.class);
    }

    final ApplyGiftActivity activity;
}
