/*
 * Click handler shared by the forum screen's title-bar buttons and refresh button. It picks the
 * action from the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gagax.R;

public class ForumClickListener implements View.OnClickListener {
	final ForumActivity activity;
	public ForumClickListener(ForumActivity forumActivity) {
		activity = forumActivity;
	}
	
	@Override
	public void onClick(View v) {
        // Ids other than these three are ignored.
        switch (v.getId()) {
        case R.id.forum_main_title_bar_left_btn:
            activity.finish();
            break;
        case R.id.forum_main_title_bar_right_btn:
            ForumActivity.callPostTopic(activity);
            break;
        case R.id.forum_main_fresh_button_view:
            ForumActivity.callRefreshTopics(activity);
            break;
        }
	}
}
