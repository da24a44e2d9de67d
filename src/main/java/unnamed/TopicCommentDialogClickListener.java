/*
 * Dialog button handler that closes the topic comment activity through finishWithoutConfirm,
 * whichever button was pressed, since which is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.topic.TopicCommentActivity;

public class TopicCommentDialogClickListener implements DialogInterface.OnClickListener
{
	final TopicCommentActivity activity;
	public TopicCommentDialogClickListener(TopicCommentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finishWithoutConfirm();
	}
}
