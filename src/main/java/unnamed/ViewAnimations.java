/*
 * Builds scale-and-translate animations that move a view onto another view or onto a rectangle
 * given in window coordinates. Scale factors are target size over source size per axis, and
 * offsets carry the source's center onto the target's center; buildTransitionSet turns them into
 * either the forward move or its reverse, sharing one duration. The overloads fill in 200
 * milliseconds and use the forward form for views and the reverse form for rectangles.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimations {

    public static Animation createViewTransition(View starFrom, View targetTo) {
        return createViewTransitionDuration(starFrom, targetTo, 200);
    }

    public static Animation createViewTransitionDuration(View starFrom, View targetTo, int durationMillis) {
        return createViewTransitionAnimated(starFrom, targetTo, durationMillis, true);
    }
    
    public static Animation createPointTransition(View starFrom, int x, int y) {
        // x and y go in as right and bottom, which the helpers use as width and height.
        return createRectTransition(starFrom, 0, 0, x, y);
    }
    
    public static Animation createRectTransition(View starFrom, int left, int top, int right, int bottom) {
        return createRectTransitionDuration(starFrom, left, top, right, bottom, 200);
    }

    public static Animation createRectTransitionDuration(View starFrom, int left, int top, int right, int bottom, int duration) {
        return createRectTransitionFull(starFrom, left, top, right, bottom, duration, false);
    }

    public static Animation createViewTransitionAnimated(View from, View to, long duration, boolean viewToView) {
        if (from == null || to == null) return null;

        float[] scale = computeScaleToView(from, to);
        float[] offset = computeOffsetToView(from, to);

        return buildTransitionSet(scale, offset, viewToView, duration);
    }

    /**
     * When viewToView is true, the view animates from its own frame to the target. When false, it
     * is meant for a view that fills the target: it starts at the size and position of the view
     * the factors were computed from and ends in its own frame.
     */
    public static Animation buildTransitionSet(float[] scale, float[] offset, boolean viewToView, long duration) {
        Animation scaleAnimation, offsetAnimation;
        
        if (viewToView) {
            // Forward: scale from 1 to the factors about the view's center while translating by
            // the offset.
            scaleAnimation = new ScaleAnimation(1,
                    scale[0], 1,
                    scale[1],
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            offsetAnimation = new TranslateAnimation(
                    0, offset[0],
                    0, offset[1]);
        }
        else {
            // Reverse: start at the inverse scale and negative offset, ending untransformed; a
            // factor of 2 starts at 0.5.
            scaleAnimation = new ScaleAnimation(1 / scale[0],
                    1,
                    1 / scale[1],
                    1,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            offsetAnimation = new TranslateAnimation(
                    -offset[0], 0,
                    -offset[1], 0);
        }

        // true shares the set's interpolator with both children.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(offsetAnimation);
        animationSet.setDuration(duration);

        return animationSet;
    }


    /**
     * right and bottom are used as the target's width and height, left and top as its window
     * position.
     */
    public static Animation createRectTransitionFull(View from, int left, int top, int right, int bottom, int duration, boolean viewToView) {
        if (from == null) return null;

        float[] scale = computeScaleToSize(from, right, bottom);
        float[] offset = computeOffsetToRect(from, left, top, right, bottom);

        return buildTransitionSet(scale, offset, viewToView, duration);
    }
    

    public static float[] computeOffsetToView(
            View from,
            View to
    ) {
        int[] location = new int[]{-1, -1};
        // The target's window position and size form the rectangle.
        to.getLocationInWindow(location);
        return computeOffsetToRect(from, location[0], location[1], to.getWidth(), to.getHeight());
    }
    
    public static float[] computeOffsetToRect(View from, int left, int top, int right, int bottom) {
        float[] offset = new float[]{0, 0};
        
        int[] fromLocation = new int[]{-1, -1};
        
        from.getLocationInWindow(fromLocation);

        // Centers are aligned: a source at x 100, width 50, and a target at x 300, width 150, give
        // 300 - 100 + (150 - 50) / 2 = 250, taking the center from 125 to 375.
        offset[0] = (left - fromLocation[0] + (right - from.getWidth()) / 2.0f);
        offset[1] = (top - fromLocation[1] + (bottom - from.getHeight()) / 2.0f);

        return offset;
    }

    public static float[] computeScaleToView(View from, View to) {
        return computeScaleToSize(from, to.getWidth(), to.getHeight());
    }

    public static float[] computeScaleToSize(View from, int width, int height) {
        float[] scaleOffset = new float[]{1, 1};

        // Target over source size per axis, e.g. 200 over 100 gives 2; the source must be laid
        // out, as a zero size divides by zero.
        scaleOffset[0] = ((float) width / (float) from.getWidth());
        scaleOffset[1] = ((float) height / (float) from.getHeight());

        return scaleOffset;
    }
    
}
