package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.duowan.gaga.ui.images.view.ImageBrowserSend;

/**
 * Hides the send browser's title and bottom bars once their fade-out has played, so a later tap
 * finds them GONE and shows them again.
 */
public class ExitAnimListener implements Animation.AnimationListener {
    final ImageBrowserSend browser;

    public ExitAnimListener(ImageBrowserSend browser) {
        this.browser = browser;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE only at the end; setting it at the start would cut the fade-out off.
        ImageBrowserSend.getTitleLayout(browser).setVisibility(View.GONE);
        ImageBrowserSend.getBottomLayout(browser).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
