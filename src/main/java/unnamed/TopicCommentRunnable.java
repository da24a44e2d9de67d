/*
 * Runnable that builds the topic comment activity's views through setupViews when it runs.
 */
package unnamed;

import com.duowan.gaga.ui.topic.TopicCommentActivity;

public class TopicCommentRunnable implements Runnable
{
	final TopicCommentActivity activity;
	public TopicCommentRunnable(TopicCommentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.setupViews();
	}
}
