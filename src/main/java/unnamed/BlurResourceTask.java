/*
 * Runnable that decodes a drawable resource with the view's Resources, blurs it with the same
 * settings as BlurBitmapTask and passes the result to AsyncBlurImageView.postBitmap; decoding and
 * blurring both happen on the thread that runs it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.duowan.gaga.ui.view.AsyncBlurImageView;

public class BlurResourceTask implements Runnable {
    final AsyncBlurImageView view;
    final int resId;

    public BlurResourceTask(AsyncBlurImageView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    @Override
    public void run() {
        final Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
        Bitmap filteredBitmap = BlurUtils.blur(bitmap, 2, 10, 10);
        AsyncBlurImageView.postBitmap(view, filteredBitmap);
    }
}
