/*
 * Bitmap helpers for chat images: decoding a file scaled to a target width, grayscale conversion,
 * per-index default bitmaps, rounded corners, icon setting and media store registration. Loading
 * tries the file first. On a blank path, a failed decode, or any exception or out-of-memory error,
 * it returns the default bitmap for the index, grayed when full colour is not wanted.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

public class ImageUtils {
    private static Bitmap cachedBitmap = null;
    /**
     * Gray copies of default bitmaps 1 and 0, built the first time one is needed and then shared
     * by every caller.
     */
    private static Bitmap grayBitmap1 = null;
    private static Bitmap grayBitmap0 = null;
    private static Bitmap defaultBitmap1 = null;
    private static Bitmap defaultBitmap0 = null;
    private static Drawable defaultDrawable = null;
    
    /**
     * Returns a new ARGB bitmap the size of the source, with corners cut to radius r in pixels.
     * The source is only read.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, float r) {
    	int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap roundContorBitmap = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundContorBitmap);
		Paint paint = new Paint();
		final int color = 0xffffffff;
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, r, r, paint);

		// SRC_IN keeps source pixels only where the white rounded rectangle was drawn on the
		// transparent canvas, so the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return roundContorBitmap;
    }

    /**
     * Uses a default target width of 320 pixels.
     */
    public static Bitmap loadBitmap(Context context, String path, int defaultIndex, boolean fullColor) {
        return loadBitmap(context, path, defaultIndex, fullColor, 320);
    }

    public static Bitmap loadBitmap(Context context, String path, int defaultIndex, boolean fullColor, int width) {
        if(!StringUtils.isBlank(path)) {
            try {
            	BitmapFactory.Options options = new BitmapFactory.Options();
				// This first decode only reads the image bounds into options, so outWidth is known
				// before the sample size is chosen.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				// The sample size is the integer ratio of real width to target width: 1280 / 320 =
				// 4 decodes at a quarter of each side. A width of 0 decodes at full size, and the
				// decoder treats a ratio below 1 as 1.
				if (width == 0)
					options.inSampleSize = 1;
				else
					options.inSampleSize = options.outWidth / width;
				options.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				if (bitmap != null)
                {
                    if(fullColor)
                        return bitmap;
                    Bitmap grayBitmap = toGrayBitmap(bitmap);
                    // The full-colour decode is recycled after conversion, so only the returned
                    // bitmap stays in memory.
                    bitmap.recycle();
                    return grayBitmap;
                }
            } catch(Exception ex) { }
            catch(OutOfMemoryError oom) { }
        }
        // fall back to the default bitmap for the given index
        return getCachedDefaultBitmap(context, defaultIndex, fullColor);
    }

    /**
     * Returns a grayscale copy drawn through a zero-saturation colour matrix into an RGB_565
     * bitmap, which has no alpha. Returns null for null input or when creation fails, logging the
     * failure.
     */
    public static Bitmap toGrayBitmap(Bitmap bmp)
    {
        if(bmp != null) {
            try {
                Bitmap bm = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bm);
                Paint paint = new Paint();
                ColorMatrix colormatrix = new ColorMatrix();
                colormatrix.setSaturation(0.0F);
                paint.setColorFilter(new ColorMatrixColorFilter(colormatrix));
                canvas.drawBitmap(bmp, 0.0F, 0.0F, paint);
                return bm;
            } catch(Exception exception) {
                Logger.logException("Utils.getGrayBmp", exception);
            } catch(OutOfMemoryError outofmemoryerror) {
                Logger.logException("Utils.getGrayBmp", outofmemoryerror);
            }
        }
        return null;
    }

    /**
     * Indexes 0 and 1 have their gray form built once and kept. Any other index returns the plain
     * default, even when gray is asked for.
     */
    public static Bitmap getCachedDefaultBitmap(Context context, int index, boolean fullColor) {
        Bitmap bmp = getDefaultBitmap(context, index);
        if(!fullColor) {
            if(index == 0) {
                if(grayBitmap0 == null)
                    grayBitmap0 = toGrayBitmap(bmp);
                bmp = grayBitmap0;
            } 
            else if(index == 1) {
                if(grayBitmap1 == null)
                    grayBitmap1 = toGrayBitmap(bmp);
                bmp = grayBitmap1;
            }
        }
        return bmp;
    }

    public static Bitmap getDefaultBitmap(Context context, int i) {
        Bitmap bitmap;
        if(i == 0) {
            if(defaultBitmap0 == null) {}
            bitmap = defaultBitmap0;
        } 
        else {
            if(defaultBitmap1 == null) {}
            bitmap = defaultBitmap1;
        }
        return bitmap;
    }

    public static void setUserIcon(ImageView view, String path, int defaultIndex)
    {
        setIconBitmap(view, path, defaultIndex, 0, true, 1);
    }

    private static void setIconBitmap(ImageView view, String path, int defaultIndex, int state, boolean enabled, int loadMode)
    {
        Bitmap bitmap = null;
        // Colour is kept when the icon is enabled or its state is 0. setUserIcon passes both, so
        // user icons load in full colour.
        boolean fullColor = enabled || state == 0;
        // Mode 1 scales to 320 pixels wide and mode 2 decodes at full size. Any other mode leaves
        // the bitmap null, which clears the view.
        switch(loadMode)
        {
        case 1:
            bitmap = loadBitmap(view.getContext(), path, defaultIndex, fullColor);
            break;

        case 2:
            bitmap = loadBitmap(view.getContext(), path, defaultIndex, fullColor, 0);
            break;
        }
        view.setImageBitmap(bitmap);
    }

    /**
     * Adds a row for an existing image file to the external images table, using the file's name,
     * path and size. Returns the new row's uri, or null when the file is missing or the insert
     * throws.
     */
    public static Uri insertImageToMediaStore(Context context, String path)
    {
        Uri uri;
        java.io.File file;
        uri = null;
        file = new File(path);
        if(file.exists()) {
            String name = file.getName();
            long length = file.length();
            try {
                ContentValues contentvalues = new ContentValues(9);
                contentvalues.put("title", name);
                contentvalues.put("_display_name", name);
                contentvalues.put("datetaken", "Gaga");
                contentvalues.put("mime_type", "image/png");
                contentvalues.put("orientation", Integer.valueOf(0));
                contentvalues.put("_data", path);
                contentvalues.put("_size", Long.valueOf(length));
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
            }
            catch(Exception exception) {
                exception.printStackTrace();
            }
        }
        return uri;
    }
}
