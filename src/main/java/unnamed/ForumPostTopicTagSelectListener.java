package unnamed;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

import protocol.Tag;

/**
 * Applies a tag chosen in the picker to the topic.
 */
public class ForumPostTopicTagSelectListener implements ForumPostTopicActivity.TagSelectListener {
    final ForumPostTopicActivity activity;

    public ForumPostTopicTagSelectListener(ForumPostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Tag tag) {
        ForumPostTopicActivity.applySelectedTag(this.activity, tag);
    }
}
