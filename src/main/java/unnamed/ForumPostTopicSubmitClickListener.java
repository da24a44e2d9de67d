/*
 * Calls the activity's accessSubmitTopic when clicked. The clicked view is ignored, so any view
 * may carry this listener and submit the topic.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

public class ForumPostTopicSubmitClickListener implements View.OnClickListener {
    final ForumPostTopicActivity activity;

    public ForumPostTopicSubmitClickListener(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ForumPostTopicActivity.accessSubmitTopic(this.activity);
    }
}
