/*
 * Runnable that, when run, adds its stored chat message as a referenced message on the topic
 * activity's tool bar.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumTopicActivity;

public class TopicAddRefRunnable implements Runnable {
	final ForumTopicActivity activity;
	final ChatMessage msg;
	
	public TopicAddRefRunnable (ForumTopicActivity activity, ChatMessage msg) {
		this.activity = activity;
		this.msg = msg;
	}
	
	public void run()
    {
        ForumTopicActivity.getToolBar(activity).addRefMsg(msg);
    }
}
