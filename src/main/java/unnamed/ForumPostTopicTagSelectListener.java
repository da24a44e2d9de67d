/*
 * Receives the tag chosen in the tag popup and stores it on the post-topic activity through
 * accessSetSelectedTag.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

import protocol.Tag;

public class ForumPostTopicTagSelectListener implements ForumPostTopicActivity.OnTagSelectListener {
    final ForumPostTopicActivity activity;

    public ForumPostTopicTagSelectListener(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Tag tag) {
        ForumPostTopicActivity.accessSetSelectedTag(this.activity, tag);
    }
}
