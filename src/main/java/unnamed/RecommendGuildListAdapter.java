/*
 * Binds each recommended group to a GameRecommendGuildListItem together with the activity's game
 * id. The row view is cast to that type, so the view classes given to the constructor must produce
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.game.GameDetailActivity;
import com.duowan.gaga.ui.game.view.GameRecommendGuildListItem;

public class RecommendGuildListAdapter extends ItemAdapter<JDb.JGroupInfo>{

	final GameDetailActivity detailActivity;
	
	public RecommendGuildListAdapter(GameDetailActivity activity, Context context, Class... views) {
		super(context, views);
		detailActivity = activity;
	}

	@Override
	public void bindView(View convertView, int pos) {
		GameRecommendGuildListItem item = (GameRecommendGuildListItem) convertView;
        item.update(getItem(pos), GameDetailActivity.getGameInfo(this.detailActivity).gameid);
	}

}
