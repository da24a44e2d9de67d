/*
 * Slides a view in or out by animating its bottom margin, so the view's layout params must be
 * LinearLayout.LayoutParams or the constructor's cast throws. The constructor picks the direction
 * from the current margin and makes the view visible. applyTransformation then interpolates the
 * margin on each frame and requests layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class BottomMarginAnimation extends Animation {

    private int startMargin;

    private int endMargin;

    private View view;

    private LinearLayout.LayoutParams layoutParams;

    private boolean hideOnEnd = false;

    private boolean finished = false;

    public BottomMarginAnimation(View view, int duration) {
        super();
        setDuration(duration);

        this.view = view;
        this.layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // a visible view (margin 0) slides out and is hidden at the end; a hidden one slides in
        hideOnEnd = layoutParams.bottomMargin == 0;
        startMargin = layoutParams.bottomMargin;
        // A 120px-tall view at margin 0 moves to -120, and any other margin moves back to 0. This
        // needs the view already measured, since an unmeasured view reports height 0.
        endMargin = startMargin == 0 ? 0 - view.getHeight() : 0;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            layoutParams.bottomMargin = startMargin +
                    (int) ((float) (endMargin - startMargin) * interpolatedTime);

            view.requestLayout();
        } else {
            // The finished flag makes this end step run once, even if the final frame is applied
            // again.
            if (!finished) {
                layoutParams.bottomMargin = endMargin;
                view.requestLayout();
                if (hideOnEnd) {
                    view.setVisibility(View.GONE);
                }
                finished = true;
            }
        }
    }

}
