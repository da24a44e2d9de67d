/*
 * Passes the file path of a photo or video produced by the toolbar to the post-topic activity.
 * Photos go through accessSetPhotoPath and videos through accessSetVideoPath, with the path handed
 * on unchanged.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;
import com.duowan.gaga.ui.forum.view.ForumToolBar;

public class ForumPostTopicToolBarListener implements ForumToolBar.OnTakePhotoListener {
    final ForumPostTopicActivity activity;

    public ForumPostTopicToolBarListener(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPhotoPath(String path) {
        ForumPostTopicActivity.accessSetPhotoPath(this.activity, path);
    }

    @Override
    public void onGetVideoPath(String path) {
        ForumPostTopicActivity.accessSetVideoPath(this.activity, path);
    }
}
