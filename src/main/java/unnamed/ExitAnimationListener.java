package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.duowan.gaga.ui.images.ImageBrowser;

/**
 * Hides the image browser's title and bottom bars once their fade-out has played, so a later tap
 * finds them GONE and shows them again.
 */
public class ExitAnimationListener implements Animation.AnimationListener {
    final ImageBrowser browser;

    public ExitAnimationListener(ImageBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE only at the end; setting it at the start would cut the fade-out off.
        ImageBrowser.getTitleLayout(browser).setVisibility(View.GONE);
        ImageBrowser.getBottomLayout(browser).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
