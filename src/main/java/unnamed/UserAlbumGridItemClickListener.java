package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumDetailActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserAlbumGridItem;

/**
 * Click on one album cell: toggles selection in select mode, otherwise opens the album detail
 * screen.
 */
public class UserAlbumGridItemClickListener implements View.OnClickListener
{
	final UserAlbumGridItem item;
	public UserAlbumGridItemClickListener(UserAlbumGridItem item)
	{
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
	    if (UserAlbumGridItem.isSelectMode(item))
	    {
	        if (UserAlbumGridItem.getSelectListener(item) != null)
	        {
	            // The listener is told from the state before the toggle, so a selected item
	            // reports a deselect.
	            if (UserAlbumGridItem.isSelected(item))
	            {
	                UserAlbumGridItem.getSelectListener(item).onDiselected(UserAlbumGridItem.getData(item));
	            }
	            else
	            {
	                UserAlbumGridItem.getSelectListener(item).onSelected(UserAlbumGridItem.getData(item));
	             }
	        }
	        // The toggle happens even with no listener, so the check mark still follows taps.
	        UserAlbumGridItem.setSelected(item, !UserAlbumGridItem.isSelected(item));
	        UserAlbumGridItem.getCheckView(item).setSelected(UserAlbumGridItem.isSelected(item));
	    }
	    else
	    {
	    	// The cast requires the item to live inside an Activity context.
	    	UserAlbumDetailActivity.goUserAlbumDetail((Activity) item.getContext(), UserAlbumGridItem.getUserId(item), UserAlbumGridItem.getData(item));
	    }
	}
}
