/*
 * Runnable that shows a resource placeholder on an AsyncImageView when the view allows it: round
 * views get a decoded, transformed bitmap kept in a shared stub cache, and other views get the
 * resource set directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.duowan.gaga.ui.view.AsyncImageView;

public class LoadImageTask implements Runnable {
    final AsyncImageView view;
    final int resId;

    public LoadImageTask(AsyncImageView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    @SuppressWarnings("unchecked")
    public void run() {
        if (AsyncImageView.canDisplayStubImage(view)) {
            if (AsyncImageView.isRoundImage(view)) {
                // The key joins resId, the view's round-pixel value and its scale type, so one
                // resource gets a separate cached bitmap for each rounding and scale setting.
                String cacheKey = resId + "" + AsyncImageView.roundPixelsPre(view) + (view.getScaleType().toString());
                Bitmap bitmap = (Bitmap) AsyncImageView.getStubImageCache().get(cacheKey);
                if (bitmap == null) {
                    Bitmap resourceBitmap = BitmapFactory.decodeResource(view.getResources(), resId);
                    bitmap = ((BitmapTransformer) AsyncImageView.displayer(view)).transform(resourceBitmap, view);
                    AsyncImageView.getStubImageCache().put(cacheKey, bitmap);  //cache key include scaleType
                }
                view.setImageBitmap(bitmap);
            } else {
                AsyncImageView.applyImageResource(view, resId);
            }
        }
    }
}
