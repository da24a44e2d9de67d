/*
 * One horizontal, left-aligned row for layoutTags, as wide as the width passed in, with 5px of top
 * and bottom padding.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

class TagRowLayout extends LinearLayout {
    TagRowLayout(Context context, int parentWidth) {
        super(context);
        setup(parentWidth);
    }

    private void setup(int parentWidth) {
        setLayoutParams(new LinearLayout.LayoutParams(parentWidth, -2));
        setOrientation(0);
        setGravity(3);
        setOrientation(0);
        setPadding(0, 5, 0, 5);
    }
}
