/*
 * Runnable that box-blurs a given bitmap with BlurUtils (two iterations, radius 10 both ways) and
 * hands the new bitmap to AsyncBlurImageView.postBitmap for the view; the source bitmap is only
 * read.
 */
package unnamed;

import android.graphics.Bitmap;

import com.duowan.gaga.ui.view.AsyncBlurImageView;

public class BlurBitmapTask implements Runnable {
    final AsyncBlurImageView view;
    final Bitmap bitmap;

    public BlurBitmapTask(AsyncBlurImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Bitmap filteredBitmap = BlurUtils.blur(bitmap, 2, 10, 10);
        AsyncBlurImageView.postBitmap(view, filteredBitmap);
    }
}
