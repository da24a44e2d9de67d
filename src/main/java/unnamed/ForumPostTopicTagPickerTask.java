package unnamed;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

/**
 * Deferred task that fills the tag picker list.
 */
public class ForumPostTopicTagPickerTask implements Runnable {
    final ForumPostTopicActivity.TagPickerPopup popup;

    public ForumPostTopicTagPickerTask(ForumPostTopicActivity.TagPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        ForumPostTopicActivity.TagPickerPopup.initPopupList(this.popup);
    }
}
