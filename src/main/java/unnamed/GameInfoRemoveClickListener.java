/*
 * Click handler that removes the long-pressed game info from the activity's main-play game list
 * and refreshes the game display. A game already removed is skipped, so repeat clicks change
 * nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

class GameInfoRemoveClickListener implements View.OnClickListener {
    final GameInfoLongClickListener listener;

    GameInfoRemoveClickListener(GameInfoLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View arg0) {
        if(CreateGuildActivity.getMainPlayGameList(listener.activity).contains(listener.info)) {
            CreateGuildActivity.getMainPlayGameList(listener.activity).remove(listener.info);
            CreateGuildActivity.refreshMainPlayGames(listener.activity);
        }
    }

}
