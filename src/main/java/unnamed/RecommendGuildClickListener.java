/*
 * Opens the info screen of a recommended guild, passing its gid under "guild_id". The list item's
 * context is cast to Activity, so the item must be created with one.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.game.view.GameRecommendGuildListItem;
import com.duowan.gaga.ui.guild.GuildInfoActivity;

public class RecommendGuildClickListener implements View.OnClickListener {
    final GameRecommendGuildListItem item;
    public RecommendGuildClickListener(GameRecommendGuildListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putLong("guild_id", GameRecommendGuildListItem.getJGroupInfo(item).gid);
        Navigator.startActivity((Activity) item.getContext(), GuildInfoActivity.class, args);
    }
}
