/*
 * Touch handler that hides the emoji pager and its indicator when a press starts on the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.topic.TopicCommentActivity;

public class TopicCommentTouchListener implements View.OnTouchListener
{
	final TopicCommentActivity activity;
	public TopicCommentTouchListener(TopicCommentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			activity.mEmojiPager.getView().setVisibility(View.GONE);
            activity.mEmojiIndicator.getView().setVisibility(View.GONE);
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch itself.
		return false;
	}
}
