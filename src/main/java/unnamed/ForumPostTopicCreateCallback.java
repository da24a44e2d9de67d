/*
 * Reports the outcome of creating a topic back to ForumPostTopicActivity. A response passes
 * groupCreateRes.success with a message resource of 0, and on failure its code also goes to
 * Ln.handleErrorCode. A timeout reports failure with the post-topic timeout string.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.forum.ForumPostTopicActivity;
import com.duowan.gagax.R;

public class ForumPostTopicCreateCallback implements RequestManager.RequestCallback {
    final ForumPostTopicActivity activity;

    public ForumPostTopicCreateCallback(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        ForumPostTopicActivity.accessOnPostResult(this.activity, response.getBody().groupCreateRes.success.booleanValue(), 0);
        if (!response.getBody().groupCreateRes.success.booleanValue()) {
            Ln.handleErrorCode(this.activity, response.getBody().groupCreateRes.code);
        }

    }

    @Override
    public void onTimeOut(Response response) {
        ForumPostTopicActivity.accessOnPostResult(this.activity, false, R.string.forum_post_topic_timeout);
    }
}
