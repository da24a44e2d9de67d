package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.duowan.gaga.ui.images.ImageBrowser;

/**
 * Makes the image browser's title and bottom bars visible as their fade-in starts.
 */
public class EnterAnimationListener implements Animation.AnimationListener {
    final ImageBrowser browser;

    public EnterAnimationListener(ImageBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visible at the start so the fade-in is seen; the exit listener sets them GONE at its
        // end.
        ImageBrowser.getTitleLayout(browser).setVisibility(View.VISIBLE);
        ImageBrowser.getBottomLayout(browser).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
