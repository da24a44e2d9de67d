/*
 * Eases animation progress as (input² + factor·input) / (1 + factor): factor 0 gives plain input²,
 * larger factors add more linear motion, and factor 1 maps 0.5 to 0.375.
 */
package unnamed;

import android.view.animation.Interpolator;

public class FactorInterpolator implements Interpolator {
    private final float factor;

    public FactorInterpolator() {
        factor = 0.0f;
    }

    public FactorInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (input * input + factor * input) / (1 + factor);
    }
}
