package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows images with rounded corners. The corner radius is the rounding value times half the
 * shorter side, so 1 gives a circle (or an oval end) and 0.1 slightly rounded corners. Bitmaps
 * larger than the maximum size are scaled down first, keeping their proportions.
 */
public class RoundImageDisplayer implements BitmapDisplayer, BitmapTransformer {
    private final float roundPixelsPre;
    private final int maxSize;

    public RoundImageDisplayer(float roundPixelsPre, int maxSize) {
        this.roundPixelsPre = roundPixelsPre;
        this.maxSize = maxSize;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only an ImageView gives the scale type and size used for cropping; any other view gets
        // the whole bitmap.
        ImageView view = imageAware.getWrappedView() instanceof ImageView ? (ImageView) imageAware.getWrappedView() : null;
        imageAware.setImageBitmap(transform(bitmap, view));
    }

    /**
     * A centre-cropped view that has been laid out gets the middle of the bitmap cut to its own
     * proportions first, so the corners fall where the view shows them.
     */
    @Override
    public Bitmap transform(Bitmap source, ImageView view) {
        int srcLeft = 0;
        int srcTop = 0;
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        if (view != null && view.getScaleType() == ImageView.ScaleType.CENTER_CROP
                && view.getWidth() > 0 && view.getHeight() > 0) {
            float viewRatio = (float) view.getWidth() / view.getHeight();
            // A source wider than the view loses its sides: a 400x200 bitmap in a 100x100 view
            // keeps the middle 200x200, from x = 100.
            if ((float) srcWidth / srcHeight > viewRatio) {
                int width = Math.round(srcHeight * viewRatio);
                srcLeft = (srcWidth - width) / 2;
                srcWidth = width;
            } else {
                int height = Math.round(srcWidth / viewRatio);
                srcTop = (srcHeight - height) / 2;
                srcHeight = height;
            }
        }

        // Capped at 1 so small bitmaps are never enlarged. With maxSize 100, a 200x150 crop scales
        // by 0.5 to 100x75.
        float scale = Math.min(1f, (float) maxSize / Math.max(srcWidth, srcHeight));
        // At least 1 pixel, since createBitmap rejects a zero size.
        int width = Math.max(1, Math.round(srcWidth * scale));
        int height = Math.max(1, Math.round(srcHeight * scale));

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // CLAMP repeats the edge pixels where rounding leaves the scaled source short of the
        // canvas.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Translate before scale: the crop's corner is moved to the origin first, then everything
        // shrinks.
        matrix.setTranslate(-srcLeft, -srcTop);
        matrix.postScale(scale, scale);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // With a rounding value of 1 and 100x75, the radius is 37.5.
        float radius = roundPixelsPre * Math.min(width, height) / 2f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }
}
