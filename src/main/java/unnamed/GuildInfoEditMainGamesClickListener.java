/*
 * Click handler that opens the main-game picker for the current guild. It fills the picker with
 * the games already chosen in the editor and waits for its result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.GuildInfoEditActivity;
import com.duowan.gaga.ui.guild.SelectMainPlayGamesActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

import java.util.ArrayList;
import java.util.Iterator;

public class GuildInfoEditMainGamesClickListener
    implements android.view.View.OnClickListener
{

    final GuildInfoEditActivity activity;

    public GuildInfoEditMainGamesClickListener(GuildInfoEditActivity guildinfoeditactivity)
    {
        activity = guildinfoeditactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, SelectMainPlayGamesActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> arraylist = new ArrayList<String>();
        // Each game's numeric id becomes a string, so games with ids 7 and 12 give the list ["7",
        // "12"] under select_main_games. An empty game list sends an empty list.
        Iterator iterator = GuildInfoEditActivity.getGameInfoList(activity).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            JDb.JGameInfo jgameinfo = (JDb.JGameInfo)iterator.next();
            arraylist.add(String.valueOf(jgameinfo.gameid));
        } while(true);
        bundle.putStringArrayList("select_main_games", arraylist);
        bundle.putLong("guild_id", GuildInfoEditActivity.getGid(activity));
        intent.putExtras(bundle);
        // The picker's answer returns under the REQUEST_GUILD_MAIN_PLAY_GAMES request code.
        activity.startActivityForResult(intent, ActivityRequestCode.REQUEST_GUILD_MAIN_PLAY_GAMES.getCode());
    }
}
