/*
 * Applies each animated value as the pixel height of the adapter's current popdown container. The
 * container is looked up anew on each frame, so the animation follows whichever panel is current.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Popdown更新事件
 */
class PopdownHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GamePagerAdapter adapter;

    PopdownHeightUpdateListener(GamePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int height = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams lp = adapter.popdownContainer.getLayoutParams();
        lp.height = height;
        adapter.popdownContainer.setLayoutParams(lp);
    }
}
