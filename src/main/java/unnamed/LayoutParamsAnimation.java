/*
 * Animates one integer layout parameter of a view, written by the subclass's setLayoutValue, from
 * a start to an end value, requesting layout after every write so the view resizes each frame.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public abstract class LayoutParamsAnimation extends Animation {
    private int startValue;
    private int endValue;
    private ViewGroup.LayoutParams layoutParams;
    private View view;

    public abstract void setLayoutValue(ViewGroup.LayoutParams param, int valve);

    public LayoutParamsAnimation(View view, int startValue, int toValue) {
        this.view = view;
        this.endValue = toValue;
        this.startValue = startValue;

        layoutParams = view.getLayoutParams();
        // The start value is written at construction, so the view takes it before the animation
        // starts.
        applyValue(this.startValue);
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        if (interpolatedTime < 1.0f) {
            // Linear step cast to int: start 0, end 100, time 0.255 gives (int) 25.5 = 25.
            int val = (int) ((endValue - startValue)
                    * interpolatedTime) + startValue;
            applyValue(val);
        } else {
            applyValue(endValue);
        }
    }

    private void applyValue(int val) {
        setLayoutValue(layoutParams, val);
        view.requestLayout();
    }

}
