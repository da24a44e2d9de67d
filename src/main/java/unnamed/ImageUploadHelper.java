/*
 * Prepares an image for upload. uploadImage wraps the work in an AutoScaleUploadTask.
 * scaleAndUpload reads the image's size, shrinks large images to about the pixel limit, and
 * re-encodes them as PNG in memory. It then sends the bytes through the uploadImageStream method
 * of the UploadCallbacks handler, keyed by the original path. Small images, and any that run out
 * of memory while decoding, are sent as the original file through uploadImage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.http.HttpModuleData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUploadHelper {
    public static void uploadImage(String localUri, HttpModuleData.HttpTextResultCallback callbacks) {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new AutoScaleUploadTask(localUri, callbacks));
    }

    // images larger than 480000 pixels are scaled down before upload
    static void scaleAndUpload(String localUri, HttpModuleData.HttpTextResultCallback callbacks) {
        Log.d("time", "uploadAutoScaledImage begin handle image == " + System.currentTimeMillis());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels, so the size check costs no bitmap memory.
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        BitmapFactory.decodeFile(localUri,options);
        float height = options.outHeight;
        float width = options.outWidth;
        float area = width * height;
        if (area > 480000.0F) {
            // The square root spreads the area ratio over both sides and keeps the aspect ratio:
            // 1200x800 has area 960000, the scale is sqrt(0.5), about 0.7071, and the result is an
            // 848x565 bitmap of 479120 pixels.
            float scale = (float) (Math.sqrt(480000.0F / area));
            // This must be reset so that the second decode returns real pixels.
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(localUri,options),
                        (int) (width * scale), (int) (height * scale), true);
            } catch (OutOfMemoryError e) {
                // On running out of memory the scaled copy is given up and the unscaled file is
                // uploaded instead.
                System.gc();
                LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).uploadImage(localUri, callbacks);
                return;
            }
            ByteArrayOutputStream bos = null;
            ByteArrayInputStream bis = null;
            try {
                bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                Log.d("time", "uploadAutoScaledImage after compress handle image == " + System.currentTimeMillis());
                bis = new ByteArrayInputStream(bos.toByteArray());
                bos.close();
                LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).uploadImageStream(localUri, bis, callbacks);
            } catch (IOException e) {
                Logger.error(null, "upload image exception in ImageUploadHelper");
                LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).uploadImageStream(localUri, null, callbacks);
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        Logger.error(null, "upload image exception in ImageUploadHelper");
                        LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).uploadImageStream(localUri, null, callbacks);
                    }
                }
            }
            Log.d("time", "uploadAutoScaledImage end handle image == " + System.currentTimeMillis());
        } else {
            LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).uploadImage(localUri, callbacks);
        }
    }

}
