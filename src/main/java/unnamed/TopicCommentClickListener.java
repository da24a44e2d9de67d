/*
 * Click handler that sends the comment through the topic comment activity's sendComment.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.TopicCommentActivity;

public class TopicCommentClickListener implements View.OnClickListener
{
	final TopicCommentActivity activity;
	public TopicCommentClickListener(TopicCommentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.sendComment();
	}
}
