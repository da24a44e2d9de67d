/*
 * A single-line, centred tag chip with the given background and text colour. It measures itself
 * when constructed, so layoutTags can read its width before attaching it to a row.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

class GiftTagView extends TextView {
    private int padding = 25;

    GiftTagView(Context context, int res_bg, int color_id, String tag) {
        super(context);
        setup(res_bg, color_id, tag);
    }

    private void setup(int res_bg, int color_id, String tag) {
        setBackgroundResource(res_bg);
        setGravity(17);
        setPadding(this.padding, 0, this.padding, 0);
        setLines(1);
        setText(tag);
        setTextColor(color_id);
        measure(-2, -2);
    }
}
