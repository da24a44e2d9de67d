/*
 * Animation callback for a ForumGiftPopup that reacts only to the end of an animation; start and
 * repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.duowan.gaga.ui.forum.view.ForumGiftPopup;

public class ForumGiftPopupAnimationListener implements Animation.AnimationListener {
    final ForumGiftPopup popup;
    public ForumGiftPopupAnimationListener(ForumGiftPopup $this) {
        popup = $this;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once the animation completes, so the gift animation layer stays for the whole
        // animation before it is removed.
        ForumGiftPopup.removeGiftAnimLayerFor(popup);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
