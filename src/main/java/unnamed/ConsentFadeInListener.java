package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the toast's fade-in has played, starts the animation that follows it on the same view.
 * The start is posted, so the new animation does not begin inside the old one's end callback.
 */
public class ConsentFadeInListener implements Animation.AnimationListener {
    final View view;
    /**
     * Played after the fade-in ends, on the same view.
     */
    final Animation nextAnimation;

    public ConsentFadeInListener(View view, Animation nextAnimation) {
        this.view = view;
        this.nextAnimation = nextAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs the start after this callback has returned.
        view.post(new ConsentFadeInStarter(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
