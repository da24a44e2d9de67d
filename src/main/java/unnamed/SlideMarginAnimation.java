/*
 * Animation that slides a view in or out over 400 ms by changing the bottom margin of its
 * LinearLayout parameters on each frame. The constructor picks the direction from the current
 * margin and makes the view visible so it shows during the slide.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class SlideMarginAnimation extends Animation {
    private View targetView;

    private LinearLayout.LayoutParams layoutParams;
    private int originalBottomMargin;
    private int targetBottomMargin;

    private boolean transformationDone = false;

    public SlideMarginAnimation(View view, AnimationListener listener) {
        setDuration(400);
        setAnimationListener(listener);

        targetView = view;
        // The layout params must be LinearLayout.LayoutParams or the cast throws; the same object
        // is changed in place, so each requestLayout picks up the new margin.
        layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        originalBottomMargin = layoutParams.bottomMargin;
        // A margin of 0 slides toward minus the measured height, e.g. height 120 goes from 0 to
        // -120; any other margin goes back to 0. The view must already be measured.
        targetBottomMargin = (originalBottomMargin == 0) ? 0 - view.getMeasuredHeight() : 0;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if (interpolatedTime < 1f) {
            // Linear step between the two margins, e.g. from -120 to 0 at time 0.5 gives -120 + 60
            // = -60.
            layoutParams.bottomMargin = originalBottomMargin + (int)((targetBottomMargin-originalBottomMargin) * interpolatedTime);
            targetView.requestLayout();
        } else {
            // The exact target is set once, since applyTransformation may be called again at time
            // 1.
            if (!transformationDone) {
                layoutParams.bottomMargin = targetBottomMargin;
                targetView.requestLayout();
                transformationDone = true;
            }
        }
    }
}
