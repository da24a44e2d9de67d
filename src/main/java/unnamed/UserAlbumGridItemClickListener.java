/*
 * Album grid item tap handler: in edit mode it toggles the item's delete mark and tells the item's
 * listener, otherwise it opens the album detail at this item's position.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumDetailActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserAlbumGridItem;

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
	    if (UserAlbumGridItem.isEditMode(item))
	    {
	        // The listener hears the state before the flip: a marked item reports onDiselected, an
	        // unmarked one onSelected, e.g. an unmarked item becomes marked after onSelected. The
	        // flag toggles even without a listener.
	        if (UserAlbumGridItem.getListener(item) != null)
	        {
	            if (UserAlbumGridItem.getDeleteFlag(item))
	            {
	                UserAlbumGridItem.getListener(item).onDiselected(UserAlbumGridItem.getPosition(item));
	            }
	            else
	            {
	                UserAlbumGridItem.getListener(item).onSelected(UserAlbumGridItem.getPosition(item));
	             }
	        }
	        UserAlbumGridItem.setDeleteFlag(item, !UserAlbumGridItem.getDeleteFlag(item));
	        UserAlbumGridItem.getSelectView(item).setSelected(UserAlbumGridItem.getDeleteFlag(item));
	    }
	    else
	    {
	    	// The item's context must be an Activity for this cast.
	    	UserAlbumDetailActivity.goUserAlbumDetail((Activity) item.getContext(), UserAlbumGridItem.getUid(item), UserAlbumGridItem.getPosition(item));
	    }
	}
}
