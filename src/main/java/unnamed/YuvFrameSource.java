package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance plane of a camera preview frame (YUV 4:2:0, luminance first, one byte a pixel) for
 * ZXing to read.
 */
public final class YuvFrameSource extends LuminanceSource {
    private final byte[] yuvData;

    public YuvFrameSource(byte[] yuvData, int width, int height) {
        super(width, height);
        // Only the luminance plane is read, so a shorter buffer without colour planes passes;
        // 640x480 needs at least 307200 bytes.
        if (yuvData.length < width * height) {
            throw new IllegalArgumentException("frame smaller than " + width + "x" + height);
        }
        this.yuvData = yuvData;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("row out of frame: " + y);
        }
        int width = getWidth();
        // A long enough caller row is reused and returned; bytes past width keep what they held.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y starts at y * width because the plane has no padding between rows.
        System.arraycopy(yuvData, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int area = getWidth() * getHeight();
        // Returns the buffer itself when it holds only luminance; callers must not write into it.
        if (yuvData.length == area) {
            return yuvData;
        }
        byte[] matrix = new byte[area];
        System.arraycopy(yuvData, 0, matrix, 0, area);
        return matrix;
    }

    /**
     * The frame as an opaque grey picture, one pixel per luminance byte.
     */
    public Bitmap renderGreyscaleBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // & 0xff turns the signed byte into 0..255.
            int grey = yuvData[i] & 0xff;
            // Copies grey into red, green and blue at full alpha: grey 0x80 gives 0xFF808080.
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
