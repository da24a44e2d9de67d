/*
 * Click listener for a gift list item whose onClick is empty, so a tap on the item triggers
 * nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.view.UserGiftListItem;

public class UserGiftListItemClickListener implements View.OnClickListener
{
	final UserGiftListItem item;
	public UserGiftListItemClickListener(UserGiftListItem item)
	{
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
	}
}
