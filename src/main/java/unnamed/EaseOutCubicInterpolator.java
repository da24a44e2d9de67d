/*
 * Interpolator that eases out along a cubic curve, moving fast at first and slowing near the end.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutCubicInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float t) {
		// Shift t from 0..1 to -1..0 so that cubing and adding 1 maps 0 to 0 and 1 to 1; for
		// example t=0.5 gives -0.125+1 = 0.875.
		t -= 1.0f;
		return t * t * t + 1.0f;
	}
}
