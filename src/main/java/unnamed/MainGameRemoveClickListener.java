/*
 * Removes the game in one slot of the main-game selection when that slot's delete icon is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.SelectMainPlayGamesActivity;

class MainGameRemoveClickListener implements View.OnClickListener {

    final ImageView view;
    final MainGameLongClickListener outer;

    MainGameRemoveClickListener(MainGameLongClickListener outer, ImageView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The game id is read from the slot's icon tag at tap time, not at long press, so it
        // matches whatever game the slot holds now.
        Long gid = (Long) SelectMainPlayGamesActivity.accessGameIcons(outer.activity)[outer.index].getTag();
        JDb.JGameInfo gameInfo = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGameInfo(Long.valueOf(gid).longValue());
        // Nothing changes if the game is no longer in the list. Otherwise the delete icon is
        // hidden, the slots are refreshed, and the game's check mark in the grid is hidden if one
        // was recorded.
        if (SelectMainPlayGamesActivity.accessMainPlayGameList(outer.activity).contains(gameInfo)) {
            SelectMainPlayGamesActivity.accessMainPlayGameList(outer.activity).remove(gameInfo);
            view.setVisibility(View.INVISIBLE);
            SelectMainPlayGamesActivity.accessRefreshMainPlayGames(outer.activity);
            if (SelectMainPlayGamesActivity.accessCheckedIcons(outer.activity).containsKey(gid)) {
                ((View) SelectMainPlayGamesActivity.accessCheckedIcons(outer.activity).get(gid)).setVisibility(View.INVISIBLE);
            }
        }
    }
}
