/*
 * Runnable that calls the activity's content setup, so that setup can be posted to a handler and
 * run later instead of inline.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

public class ForumPostTopicInitTask implements Runnable {
    final ForumPostTopicActivity activity;

    public ForumPostTopicInitTask(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ForumPostTopicActivity.accessSetupContent(this.activity);
    }
}
