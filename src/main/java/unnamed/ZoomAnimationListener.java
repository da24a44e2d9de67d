package unnamed;

import android.view.animation.Animation;

import com.duowan.gaga.ui.images.view.ScaledImageView;

/**
 * Ends a spring-back zoom: the scale was already stored in the view's matrix while the animation
 * played, so once it has played the matrix is applied to the view.
 */
public class ZoomAnimationListener implements Animation.AnimationListener {
    final ScaledImageView view;

    public ZoomAnimationListener(ScaledImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The matrix was stored during the animation but is drawn only once it is set here.
        view.setImageMatrix(view.getImageViewMatrix());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
