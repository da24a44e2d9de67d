/*
 * Blurs a bitmap by running a sliding-window box blur several times along both axes, then a
 * three-point pass weighted by the radius's fractional part. Each pass reads rows of a w-by-h int
 * array and writes its result transposed, so calling a pass again with w and h swapped works on
 * the other axis and restores the original layout. blur owns two scratch arrays and alternates
 * between them, so the final pixels end up back in blurArray before they are copied into a new
 * ARGB_8888 bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Blur Algorithm
 */
public class BlurUtils {

    /**
     * box blur filter
     *
     * @param iterations radius之内的层的重复次数
     * @param radH 水平方向的Blur半径
     * @param radV 垂直方向的Blur半径
     */
    public static Bitmap blur(Bitmap bitmap, int iterations, int radH, int radV) {
        int w = bitmap.getWidth(),
            h = bitmap.getHeight();
        int[] blurArray = new int[w * h];
        int[] resultArray = new int[w * h];
        Bitmap rsBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        bitmap.getPixels(blurArray, 0, w, 0, 0, w, h);
        // Each iteration blurs rows into resultArray in transposed form, then blurs its rows,
        // which are the original columns, back into blurArray in the original layout.
        for (int i = 0; i < iterations; i++) {
            boxBlurPass(blurArray, resultArray, w, h, radH);
            boxBlurPass(resultArray, blurArray, h, w, radV);
        }
        // With an integer radius such as 10 the fractional part is 0, so these two passes only
        // transpose and transpose back, leaving blurArray's pixels as they were.
        gaussianApproxPass(blurArray, resultArray, w, h, radH);
        gaussianApproxPass(resultArray, blurArray, h, w, radV);
        rsBitmap.setPixels(blurArray, 0, w, 0, 0, w, h);
        return rsBitmap;
    }

    /** 水平(横向) Blur  Pass */
    public static void boxBlurPass(int src[], int dst[], int w, int h, float r) {
        int ir = (int) r;
        int rw = ir+ir+1;
        int blurA, blurR, blurG, blurB;
        int srcA, srcR, srcG, srcB;
        int dstA, dstR, dstG, dstB;
        int wm = w-1;
        final int[] dv = new int[rw * 256];  //将每个像素的解码，转换为除以半径(两边的像素数量)的值，再次编码为颜色
        // A window sum per channel is at most 255*rw, below the table length rw*256; for r=10,
        // rw=21 and sums reach 5355 in a table of 5376, so dv[sum] gives the window average
        // without a division per pixel.
        for (int i = 0; i < dv.length; i++)
            dv[i] = i / rw;

        for (int y = 0, yi = 0; y < h; y++) {
            blurA = blurR = blurG = blurB = 0;
            int yw = y * w;

            // Seeds the window for x=0 with pixels -ir..ir; indices outside the row are clamped,
            // so the edge pixel counts several times.
            for (int x = -ir; x <= ir; x++) {
                int pixel = src[clamp(x, 0, wm) + yw];
                blurA += (pixel >> 24) & 0xff;
                blurR += (pixel >> 16) & 0xff;
                blurG += (pixel >> 8) & 0xff;
                blurB += pixel & 0xff;
            }
            // now blurA = r-range(y)
            for (int x = 0, i = yi; x < w; x++, i += h) {
                dst[i] = (dv[blurA] << 24) | (dv[blurR] << 16) | (dv[blurG] << 8) | dv[blurB];
                // Slides the window right by adding the pixel entering at x+ir+1 and dropping the
                // one leaving at x-ir, both clamped to the row, so each sum always covers rw
                // samples.
                int xi = x + ir + 1;
                if (xi > wm) xi = wm;
                int pixel = src[xi + yw];
                srcA = (pixel >> 24) & 0xff;
                srcR = (pixel >> 16) & 0xff;
                srcG = (pixel >> 8) & 0xff;
                srcB = pixel & 0xff;

                xi = x - ir;
                if (xi < 0) xi = 0;
                pixel = src[xi + yw];
                dstA = (pixel >> 24) & 0xff;
                dstR = (pixel >> 16) & 0xff;
                dstG = (pixel >> 8) & 0xff;
                dstB = pixel & 0xff;

                blurA += srcA - dstA;
                blurR += srcR - dstR;
                blurG += srcG - dstG;
                blurB += srcB - dstB;
            }
            yi++;
        }
    }

    /** 用半径的小数部分做三点加权模糊，并转置输出 */
    public static void gaussianApproxPass(int src[], int dst[], int w, int h, float r) {
        float v = r - (int) r;  //v是r的小数部分
        // factor = 1/(1+2v) makes the three weights sum to 1; for v=0.5 the factor is 0.5 and the
        // weights are 0.25, 0.5, 0.25 for left, centre and right.
        float factor = 1.0f / (1.0f + 2.0f * v);
        for (int y = 0; y < h; y++) {
            int i = y;
            // The first and last pixel of each row are copied unchanged, so rows are expected to
            // hold at least two pixels.
            dst[i] = src[y * w];
            i += h;
            for (int x = 1, x1 = y * w + 1; x < w - 1; x++) {
                dst[i] = (int) (((int) (((src[x1 - 1] & 0xff) + (src[x1 + 1] & 0xff)) * v) + (src[x1] & 0xff)) * factor)
                        | (int) (((int) (((src[x1 - 1] >> 24 & 0xff) + (src[x1 + 1] >> 24 & 0xff)) * v) + (src[x1] >> 24 & 0xff)) * factor) << 24
                        | (int) (((int) (((src[x1 - 1] >> 16 & 0xff) + (src[x1 + 1] >> 16 & 0xff)) * v) + (src[x1] >> 16 & 0xff)) * factor) << 16
                        | (int) (((int) (((src[x1 - 1] >> 8 & 0xff) + (src[x1 + 1] >> 8 & 0xff)) * v) + (src[x1] >> 8 & 0xff)) * factor) << 8;
                x1++;
                i += h;
            }
            dst[i] = src[y * w + w - 1];
        }
    }

    /**
     * Returns min for values below min, max for values above max, otherwise the value itself; for
     * example clamp(-3, 0, 99) is 0 and clamp(120, 0, 99) is 99.
     */
    public static int clamp(int var, int min, int max) {
        if (var < min)
            return min;
        else
            return (var > max) ? max : var;
    }
}
