package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes the floating icon of the follow animation from the window once the animation has
 * played. The removal is posted, since a view cannot leave its parent while its animation is
 * still finishing its draw.
 */
public class AttendAnimationListener implements Animation.AnimationListener {
    /**
     * The floating icon the animation moves.
     */
    final View view;

    /**
     * @param item the row that started the animation
     * @param view the floating icon to remove when the animation ends
     */
    public AttendAnimationListener(View item, View view) {
        // The listener holds only the floating icon; the row passed in is not kept.
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting to the icon's own queue runs the removal after this callback has returned.
        view.post(new RemoveViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
