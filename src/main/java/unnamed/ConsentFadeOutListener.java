package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes the toast view from the window once its fade-out has played; the removal is posted,
 * since a view cannot leave its parent while its animation is still finishing its draw.
 */
public class ConsentFadeOutListener implements Animation.AnimationListener {
    /**
     * The toast view, removed once the fade-out has ended.
     */
    final View view;

    public ConsentFadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.post(new ConsentToastRemover(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
