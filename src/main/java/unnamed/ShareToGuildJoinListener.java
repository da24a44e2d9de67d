/*
 * Click handler that ignores the clicked view and calls onRevisionHint(0L) on the handler
 * registered under guildListTag as GroupSortCallbacks.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.ForumShareToGuildActivity;

public class ShareToGuildJoinListener implements View.OnClickListener {
	final ForumShareToGuildActivity activity;
	
	public ShareToGuildJoinListener (ForumShareToGuildActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v)
    {
    	LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).onRevisionHint(0L);
    }
}
