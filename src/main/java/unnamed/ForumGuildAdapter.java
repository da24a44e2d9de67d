/*
 * Binds group info into GameRecommendGuildListItem rows. Each row gets the group at its position
 * plus the game id read from the activity's game info, so every row is tied to that one game.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.ForumGuildActivity;
import com.duowan.gaga.ui.game.view.GameRecommendGuildListItem;

public class ForumGuildAdapter extends ItemAdapter<JDb.JGroupInfo> {
    final ForumGuildActivity activity;

    public ForumGuildAdapter(ForumGuildActivity activity, Context context, Class... itemViewClasses) {
        super(context, itemViewClasses);
        this.activity = activity;
    }

    @Override
    public void bindView(View view, int position) {
        ((GameRecommendGuildListItem) view).update(this.getItem(position), ForumGuildActivity.getGameInfo(this.activity).gameid);
    }
}
