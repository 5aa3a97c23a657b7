package util;

import android.graphics.Bitmap;

/**
 * Blurs bitmaps on the CPU with a box filter, so it runs on every API level.
 */
public class BlurUtils {

    /**
     * Returns a new ARGB_8888 bitmap where each pixel is the mean of the pixels up to radius away,
     * first along its row and then along its column; src is left as it is.
     */
    public static Bitmap blurBitmap(Bitmap src, int radius) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, rows, w, h, radius, 1, w);
        boxBlur(rows, pixels, h, w, radius, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages lines of len pixels, step apart inside a line, lines starting stride apart; the
     * window is cut at the line's ends.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int lo = Math.max(0, i - radius), hi = Math.min(len - 1, i + radius), n = hi - lo + 1;
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = lo; k <= hi; k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
