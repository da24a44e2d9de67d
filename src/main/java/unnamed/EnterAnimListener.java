package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.duowan.gaga.ui.images.view.ImageBrowserSend;

/**
 * Makes the send browser's title and bottom bars visible as their fade-in starts.
 */
public class EnterAnimListener implements Animation.AnimationListener {
    final ImageBrowserSend browser;

    public EnterAnimListener(ImageBrowserSend browser) {
        this.browser = browser;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visible at the start so the fade-in is seen; the exit listener sets them GONE at its
        // end.
        ImageBrowserSend.getTitleLayout(browser).setVisibility(View.VISIBLE);
        ImageBrowserSend.getBottomLayout(browser).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
