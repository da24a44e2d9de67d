/*
 * Adds a game to the main-game list or removes it when the game's grid icon is tapped. It shows or
 * hides the check-mark view and records that view by game id, so the slot's remove handler can
 * hide it later.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.SelectMainPlayGamesActivity;
import com.duowan.gagax.R;

public class MainGameToggleClickListener implements View.OnClickListener {

    final SelectMainPlayGamesActivity activity;
    final ImageView view;

    public MainGameToggleClickListener(SelectMainPlayGamesActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must hold the game id as a Long.
        Long gid = (Long) v.getTag();
        JDb.JGameInfo gameInfo = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGameInfo(gid.longValue());
        if (!SelectMainPlayGamesActivity.accessMainPlayGameList(activity).contains(gameInfo)) {
            // At most 5 games can be chosen: with 5 already in the list, a sixth tap shows a toast
            // and adds nothing, though the slots are still refreshed below.
            if (SelectMainPlayGamesActivity.accessMainPlayGameList(activity).size() == 5) {
                ToastUtil.showToastRes(R.string.too_many_main_play_games);
            } else {
                SelectMainPlayGamesActivity.accessMainPlayGameList(activity).add(gameInfo);
                this.view.setVisibility(View.VISIBLE);
                SelectMainPlayGamesActivity.accessCheckedIcons(activity).put(gid, this.view);
            }
        } else {
            SelectMainPlayGamesActivity.accessMainPlayGameList(activity).remove(gameInfo);
            this.view.setVisibility(View.INVISIBLE);
            SelectMainPlayGamesActivity.accessCheckedIcons(activity).remove(gid);
        }
        SelectMainPlayGamesActivity.accessRefreshMainPlayGames(activity);
    }
}
