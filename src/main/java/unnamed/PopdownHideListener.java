package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the game pager's popdown panel once its collapse animation has brought it to no height.
 */
class PopdownHideListener extends AnimatorListenerAdapter {
    final GamePagerAdapter adapter;

    PopdownHideListener(GamePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the collapsed panel takes no room in the layout.
        adapter.popdownContainer.setVisibility(View.GONE);
    }
}
