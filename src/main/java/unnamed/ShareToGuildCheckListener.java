/*
 * Writes each guild checkbox change into the activity's checked map, keyed by gid; the adapter
 * reads the same map when it binds rows, so a rebound row keeps its state.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumShareToGuildActivity;
import com.duowan.gaga.ui.forum.view.ForumShareToGuildListItem;

public class ShareToGuildCheckListener implements ForumShareToGuildListItem.OnGuildCheckedListener {
	final ForumShareToGuildActivity activity;
	
	public ShareToGuildCheckListener (ForumShareToGuildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChange(long gid, boolean isChecked)
    {
    	ForumShareToGuildActivity.accessCheckedMap(activity).put(gid, isChecked);
    }
}
