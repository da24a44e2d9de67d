package unnamed;

import android.view.animation.Animation;

import com.duowan.gaga.ui.topic.view.TopicDetailListItem;

/**
 * Clears the shared "row animating" flag once a row's below layout has finished sliding, so rows
 * set their margins again.
 */
public class BelowAnimationListener implements Animation.AnimationListener {
    final TopicDetailListItem item;

    public BelowAnimationListener(TopicDetailListItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is static and shared by every row, so the end of one row's slide clears it for
        // all rows.
        TopicDetailListItem.setAnimStart(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
