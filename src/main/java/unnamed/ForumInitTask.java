/*
 * Runnable that loads the forum screen's content through ForumActivity.callLoadContent.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumActivity;

public class ForumInitTask implements Runnable {
	final ForumActivity activity;
	public ForumInitTask(ForumActivity forumActivity) {
		activity = forumActivity;
	}

	@Override
	public void run() {
		ForumActivity.callLoadContent(activity);
	}
}
