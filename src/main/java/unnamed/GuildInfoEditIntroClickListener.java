/*
 * Click handler that opens the guild intro editor for the current guild and waits for its result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildInfoEditActivity;
import com.duowan.gaga.ui.guild.GuildIntroEditActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

public class GuildInfoEditIntroClickListener
    implements android.view.View.OnClickListener
{

    final GuildInfoEditActivity activity;

    public GuildInfoEditIntroClickListener(GuildInfoEditActivity guildinfoeditactivity)
    {
        activity = guildinfoeditactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, GuildIntroEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", GuildInfoEditActivity.getGid(activity));
        intent.putExtras(bundle);
        // The guild id goes in the extras as guild_id, and the answer returns to this activity's
        // onActivityResult under the REQUEST_GUILD_INTRO code.
        activity.startActivityForResult(intent, ActivityRequestCode.REQUEST_GUILD_INTRO.getCode());
    }
}
