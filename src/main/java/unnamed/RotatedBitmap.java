/*
 * Holds a bitmap and a rotation in degrees, and derives the sizes and matrix needed to draw it
 * rotated about its center.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {
    private int rotation;
    private Bitmap bitmap;

    public RotatedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new instance starts with no rotation.
        rotation = 0;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Moves the bitmap's center to the origin, rotates it, then moves it to the center of the
     * rotated box; for a 100x50 bitmap at 90 this is translate(-50,-25), rotate 90,
     * translate(25,50).
     */
    public Matrix createRotationMatrix() {
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            // Integer division, so odd sizes drop half a pixel.
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }

    public boolean isSideways() {
        // 90 gives 1 and 270 gives 3, both odd; 0 and 180 give 0 and 2; 45 gives 0, so it is not
        // sideways.
        return (rotation / 90) % 2 != 0; // 90, 270
    }

    public int getDisplayHeight() {
        // Sideways rotations swap width and height.
        return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public int getDisplayWidth() {
        return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
    }

    /**
     * Recycles the bitmap once and drops the reference; later size calls need a new bitmap set
     * first.
     */
    public void recycle() {
        if (bitmap != null) {
            if (!bitmap.isRecycled())
                bitmap.recycle();
            bitmap = null;
        }
    }
}
