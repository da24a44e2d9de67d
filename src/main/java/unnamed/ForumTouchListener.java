/*
 * Touch listener that consumes every event by returning true, so the view's own touch handling
 * never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.forum.ForumActivity;

public class ForumTouchListener implements View.OnTouchListener {
	final ForumActivity activity;
	public ForumTouchListener(ForumActivity forumActivity) {
		activity = forumActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
