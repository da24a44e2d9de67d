/*
 * Runnable that fills the tag popup's list by calling accessInitList on the popup, so the list
 * setup can be posted and run later.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

public class ForumPostTopicTagPickerTask implements Runnable {
    final ForumPostTopicActivity.TagSelectPopup popup;

    public ForumPostTopicTagPickerTask(ForumPostTopicActivity.TagSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        ForumPostTopicActivity.TagSelectPopup.accessInitList(this.popup);
    }
}
