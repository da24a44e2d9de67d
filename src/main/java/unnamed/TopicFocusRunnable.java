/*
 * Runnable that calls focusInput on the topic activity's tool bar when run.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumTopicActivity;

public class TopicFocusRunnable implements Runnable {
	final ForumTopicActivity activity;
	
	public TopicFocusRunnable (ForumTopicActivity activity) {
		this.activity = activity;
	}
	
    public void run()
    {
        ForumTopicActivity.getToolBar(activity).focusInput();
    }
}
