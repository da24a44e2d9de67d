/*
 * Animates a view's right margin; its layout params must be MarginLayoutParams, since the base
 * constructor already writes the start value through this cast.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class RightMarginAnimation extends LayoutParamsAnimation {
    public RightMarginAnimation(View view, int startValue, int toValue) {
        super(view, startValue, toValue);

    }

    @Override
    public void setLayoutValue(ViewGroup.LayoutParams param, int valve) {
        ((ViewGroup.MarginLayoutParams) param).rightMargin = valve;
    }
}
