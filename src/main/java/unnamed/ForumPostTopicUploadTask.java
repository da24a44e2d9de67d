/*
 * Runnable that calls accessUploadImage with index + 1, so the upload that follows the given index
 * can be posted and run later.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

public class ForumPostTopicUploadTask implements Runnable {
    final ForumPostTopicActivity activity;
    final int index;

    public ForumPostTopicUploadTask(ForumPostTopicActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        ForumPostTopicActivity.accessUploadImage(this.activity, this.index + 1);
    }
}
