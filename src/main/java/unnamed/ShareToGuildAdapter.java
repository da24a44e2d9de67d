/*
 * List adapter over JGroupInfo rows for ForumShareToGuildActivity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.ForumShareToGuildActivity;
import com.duowan.gaga.ui.forum.view.ForumShareToGuildListItem;

public class ShareToGuildAdapter extends ItemAdapter<JDb.JGroupInfo> {
	final ForumShareToGuildActivity activity;
	
	public ShareToGuildAdapter (ForumShareToGuildActivity activity, Context ctx, Class... classes) {
		super(ctx, classes);
		this.activity = activity;
	}
	
	@Override
    public void bindView(View t, int location)
    {
        // Each row is cast to ForumShareToGuildListItem and given the activity's shared check
        // listener plus the checked state stored for that group's gid in the activity's checked
        // map.
        JDb.JGroupInfo gi = getItem(location);
        ((ForumShareToGuildListItem) t).update(ForumShareToGuildActivity.accessItemCheckedListener(activity), gi, ForumShareToGuildActivity.accessCheckedMap(activity).get(gi.gid));
    }
}
