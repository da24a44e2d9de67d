/*
 * Reports the outcome of editing a topic to ForumPostTopicActivity. Unlike creation, the edit
 * response carries its success flag and error code in result. A timeout reports failure with the
 * edit-topic timeout string.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.forum.ForumPostTopicActivity;
import com.duowan.gagax.R;

public class ForumPostTopicEditCallback implements RequestManager.RequestCallback {
    final ForumPostTopicActivity activity;

    public ForumPostTopicEditCallback(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        ForumPostTopicActivity.accessOnPostResult(this.activity, response.getBody().result.success.booleanValue(), 0);
        if (!response.getBody().result.success.booleanValue()) {
            Ln.handleErrorCode(this.activity, response.getBody().result.code);
        }

    }

    @Override
    public void onTimeOut(Response response) {
        ForumPostTopicActivity.accessOnPostResult(this.activity, false, R.string.forum_edit_topic_timeout);
    }
}
