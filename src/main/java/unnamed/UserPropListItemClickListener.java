/*
 * Click listener for a prop list item whose onClick is empty, so a tap on the item triggers
 * nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.view.UserPropListItem;

public class UserPropListItemClickListener implements View.OnClickListener
{
	final UserPropListItem item;
	public UserPropListItemClickListener(UserPropListItem item)
	{
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
	}
}
