/*
 * Runnable that calls the activity's accessInitViews accessor whenever it is run.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumShareToGuildActivity;

public class ShareToGuildRunnable implements Runnable {
	final ForumShareToGuildActivity activity;
	
	public ShareToGuildRunnable (ForumShareToGuildActivity activity) {
		this.activity = activity;
	}
	
	public void run()
    {
    	ForumShareToGuildActivity.accessInitViews(activity);
    }
}
