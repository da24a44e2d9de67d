/*
 * Game list item tap handler that opens GameDetailActivity with the item's game id under the
 * game_id key.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.game.GameDetailActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserGameListItem;

public class UserGameListItemClickListener implements View.OnClickListener
{
	final UserGameListItem item;
	public UserGameListItemClickListener(UserGameListItem item)
	{
		this.item = item;
	}
	@Override
	public void onClick(View v)
	{
	    Bundle bundle = new Bundle();
	    bundle.putLong("game_id", UserGameListItem.getInfo(item).gameid);
	    // Throws ClassCastException if the item's context is not an Activity.
	    Navigator.startActivity((Activity)item.getContext(), GameDetailActivity.class, bundle);
	}
}
