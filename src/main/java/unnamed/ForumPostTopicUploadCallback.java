/*
 * Handles the result of uploading one image of a topic and builds the activity's image hash string
 * piece by piece. On success the returned text is appended, multi-image posts add a type marker,
 * and the upload of the next index is started. On failure the post ends with the upload-failed
 * message. Uploads therefore run one after another in index order, with each callback starting the
 * next.
 */
package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.forum.ForumPostTopicActivity;
import com.duowan.gagax.R;

public class ForumPostTopicUploadCallback implements HttpModuleData.HttpTextResultCallback {
    final ForumPostTopicActivity activity;
    final int index;

    public ForumPostTopicUploadCallback(ForumPostTopicActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResult(HttpModuleData.EHttpResult result, String url, String text) {
        if (result == HttpModuleData.EHttpResult.Success) {
            ForumPostTopicActivity.accessImageHash(this.activity).append(text);
            int lastIndex = ForumPostTopicActivity.accessImagePathList(this.activity).size() - 1;
            // Every image of several gets its type; only a single image's type goes in the mime
            // type instead. The last image gets no trailing separator.
            if (this.index != lastIndex || lastIndex > 0) {
                ForumPostTopicActivity.accessImageHash(this.activity).append(":");
                String imageType;
                // Paths ending in .gif get SendPlan.ENABLED; every other path gets DISABLED.
                if (((String) ForumPostTopicActivity.accessImagePathList(this.activity).get(this.index)).endsWith(".gif")) {
                    imageType = MessageTypes.SendPlan.ENABLED;
                } else {
                    imageType = MessageTypes.SendPlan.DISABLED;
                }

                ForumPostTopicActivity.accessImageHash(this.activity).append(imageType);
                if (this.index != lastIndex) {
                    ForumPostTopicActivity.accessImageHash(this.activity).append(".");
                }
            }

            ForumPostTopicActivity.accessUploadImage(this.activity, this.index + 1);
        } else {
            ForumPostTopicActivity.accessOnPostResult(this.activity, false, R.string.forum_post_topic_upload_image_failed);
        }

    }
}
