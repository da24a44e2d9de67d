package unnamed;

import android.view.animation.Animation;

import com.duowan.gaga.ui.pupupwindow.GFullScreenWindow;

/**
 * Listens to a full-screen window's closing animation and closes the window once it has played.
 * The close is posted, because the window's views must not go while the animation is still
 * finishing its draw.
 */
public class WindowHolder implements Animation.AnimationListener {
    final GFullScreenWindow window;

    public WindowHolder(GFullScreenWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The runnable gets this listener, not the window, and reaches the window through it.
        window.getContentView().post(new FullScreenWindowRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
