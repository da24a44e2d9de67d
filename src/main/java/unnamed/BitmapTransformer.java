package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Makes the bitmap a view shows out of a source bitmap, for example a rounded copy.
 */
public interface BitmapTransformer {
    /**
     * The target view is passed so the result can depend on it.
     */
    Bitmap transform(Bitmap source, ImageView view);
}
