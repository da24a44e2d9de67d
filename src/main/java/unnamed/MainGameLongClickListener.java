/*
 * A long press on the slot at index shows that slot's delete icon and gives it a remove handler,
 * but only when the slot's game icon has a tag, which is the game id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.duowan.gaga.ui.guild.SelectMainPlayGamesActivity;

public class MainGameLongClickListener implements View.OnLongClickListener {


    final SelectMainPlayGamesActivity activity;
    final int index;

    public MainGameLongClickListener(SelectMainPlayGamesActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View v) {
        if (SelectMainPlayGamesActivity.accessGameIcons(activity)[index].getTag() != null) {
            ImageView delIcon = SelectMainPlayGamesActivity.accessDeleteIcons(activity)[index];
            delIcon.setVisibility(View.VISIBLE);
            delIcon.setOnClickListener(new MainGameRemoveClickListener(this, delIcon));
            return true;
        }
        // For an empty slot, returning false leaves the long press unconsumed.
        return false;
    }
}
