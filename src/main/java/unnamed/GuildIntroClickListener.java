/*
 * Click handler that passes each press to GuildIntroEditActivity.triggerSaveIntro for its
 * activity; it holds nothing else.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildIntroEditActivity;

public class GuildIntroClickListener
    implements android.view.View.OnClickListener
{

    final GuildIntroEditActivity activity;

    public GuildIntroClickListener(GuildIntroEditActivity guildintroeditactivity)
    {
        activity = guildintroeditactivity;
    }

    @Override
    public void onClick(View view)
    {
        GuildIntroEditActivity.triggerSaveIntro(activity);
    }
}
