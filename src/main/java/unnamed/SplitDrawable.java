/*
 * Draws a left part, a divider and a right part side by side, split at a ratio of the width. There
 * is one divider per direction; layout positions both of them but draw paints only the one for the
 * current direction. Layout runs when the ratio or direction changes, and again on draw while the
 * left part has no right edge yet.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable with two drawable parts
 */
public class SplitDrawable extends Drawable {
    private Drawable leftPart ;
    private Drawable rightPart;
    private Drawable forwardDivider;
    private Drawable reverseDivider;
    private boolean forward;
    private float ratio;

    public SplitDrawable(float ratio, Drawable left, Drawable right, Drawable forwardDivider, Drawable reverseDivider) {
        setRatio(ratio);
        this.leftPart = left;
        this.rightPart = right;
        this.forwardDivider = forwardDivider;
        this.reverseDivider = reverseDivider;
        this.forward = true;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Clamped to 0.01 through 0.99 so neither side shrinks to nothing; for example 1.5 becomes
        // 0.99 and -0.2 becomes 0.01.
        if (this.ratio < 0.01f) {
            this.ratio = 0.01f;
        } else if (this.ratio > 0.99f) {
            this.ratio = 0.99f;
        }

        layout();
    }

    public void setDirection(boolean forward) {
        this.forward = forward;

        layout();
    }

    @Override
    public void draw(Canvas canvas) {
        // A left right edge of 0 means layout has not yet run with real bounds, so it runs here
        // before drawing.
        if (leftPart.getBounds().right == 0) {
            layout();
        }

        leftPart.draw(canvas);
        if (forward) {
            forwardDivider.draw(canvas);
        } else {
            reverseDivider.draw(canvas);
        }
        rightPart.draw(canvas);
    }

    private void layout() {
        if (leftPart == null || rightPart == null || forwardDivider == null || reverseDivider == null) {
            return;
        }

        Rect bounds = getBounds();
        // Bounds with right edge 0 mean the drawable is not sized yet, so layout waits.
        if (bounds.right == 0) {
            return;
        }
        Rect leftRect = new Rect(bounds);

        int dividerWidth = forward ? forwardDivider.getIntrinsicWidth() : reverseDivider.getIntrinsicWidth();

        // Example: bounds left 0, width 200, ratio 0.5 and a 10-pixel divider give a left part
        // ending at 100 - 5 = 95, which centres the divider on the split point.
        leftRect.right = bounds.left + (int) (bounds.width() * ratio) - dividerWidth / 2;
        leftPart.setBounds(leftRect);

        Rect dividerFornwardRect = new Rect(bounds);
        dividerFornwardRect.left = leftRect.right;
        // With a 10-pixel forward divider, this spans 95 to 105.
        dividerFornwardRect.right = dividerFornwardRect.left + forwardDivider.getIntrinsicWidth();
        forwardDivider.setBounds(dividerFornwardRect);

        Rect dividerReverseRect = new Rect(dividerFornwardRect);
        // The reverse divider starts at the same left edge with its own width, and the right part
        // begins where the reverse divider ends, whichever direction is active.
        dividerReverseRect.right = dividerReverseRect.left + reverseDivider.getIntrinsicWidth();
        reverseDivider.setBounds(dividerReverseRect);

        Rect rightRect = new Rect(bounds);
        rightRect.left = dividerReverseRect.right;
        rightPart.setBounds(rightRect);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha, and the color filter below, are applied only once all four parts exist.
        if (leftPart == null || rightPart == null || forwardDivider == null || reverseDivider == null) {
            return;
        }

        leftPart.setAlpha(alpha);
        rightPart.setAlpha(alpha);
        forwardDivider.setAlpha(alpha);
        reverseDivider.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (leftPart == null || rightPart == null || forwardDivider == null || reverseDivider == null) {
            return;
        }

        leftPart.setColorFilter(cf);
        rightPart.setColorFilter(cf);
        forwardDivider.setColorFilter(cf);
        reverseDivider.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Opacity comes from the left part alone, and is 0 when there is none.
        return leftPart != null ? leftPart.getOpacity() : 0;
    }

}
