/*
 * Converts dp to whole pixels rounded to nearest; a nonzero dp that rounds to 0 becomes 1 or -1,
 * so 0.3 dp at density 1 gives 1.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        int size = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ScreenUtils.getDisplayMetrics2(context) ) + 0.5F);
        if (size == 0) {
            size = dp == 0 ? 0 : (dp > 0 ? 1 : -1);
        }
        return size;
    }

}
