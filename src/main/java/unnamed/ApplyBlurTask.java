/*
 * Runnable that passes one stored bitmap to AsyncBlurImageView.applyBitmap for the stored view
 * when run, on whichever thread runs it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.duowan.gaga.ui.view.AsyncBlurImageView;

public class ApplyBlurTask implements Runnable {
    final AsyncBlurImageView view;
    final Bitmap bitmap;

    public ApplyBlurTask(AsyncBlurImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    public void run() {
        AsyncBlurImageView.applyBitmap(view, bitmap);
    }
}
