/*
 * Opens a hot game's forum when its bbsid is nonzero and otherwise its detail screen, passing the
 * id under "forum_gid" or "game_id".
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gaga.ui.game.GameDetailActivity;
import com.duowan.gaga.ui.game.view.HotGameListItem;

public class HotGameClickListener implements View.OnClickListener {
    final HotGameListItem item;
    public HotGameClickListener(HotGameListItem hotGameListItem) {
        item = hotGameListItem;
    }

    @Override
    public void onClick(View v) {
        // The item's context is cast to Activity, so the item must be created with an Activity
        // context. The game info is read afresh from the item at each use.
        if (HotGameListItem.getJGameInfo(item).bbsid != 0L) {
            Bundle gAargs = new Bundle();
            gAargs.putLong("forum_gid", HotGameListItem.getJGameInfo(item).bbsid);
            Navigator.startActivity((Activity) item.getContext(), ForumActivity.class, gAargs);
        } else {
            Bundle args = new Bundle();
            args.putLong("game_id", HotGameListItem.getJGameInfo(item).gameid);
            Navigator.startActivity((Activity) item.getContext(), GameDetailActivity.class, args);
        }
    }
}
