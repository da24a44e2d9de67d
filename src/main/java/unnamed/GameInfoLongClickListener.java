/*
 * Long-press handler for one main-play game entry. It makes the given ImageView visible and
 * attaches a click listener that removes this entry's game info from the activity's list.
 * Returning true consumes the long press.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class GameInfoLongClickListener implements View.OnLongClickListener {
    final CreateGuildActivity activity;
    final ImageView view;
    final JDb.JGameInfo info;

    public GameInfoLongClickListener(CreateGuildActivity activity,
            ImageView view, JDb.JGameInfo info) {
        this.activity = activity;
        this.view = view;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View view) {
        this.view.setVisibility(View.VISIBLE);
        this.view.setOnClickListener(new GameInfoRemoveClickListener(this));
        return true;
    }

}
