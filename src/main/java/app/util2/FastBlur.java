/*
 * Blurs an Android bitmap with a stack blur. Pixels are read into an ARGB int array, and a
 * horizontal pass writes per-channel averages into separate r, g and b arrays. A vertical pass
 * over those arrays then writes the result back into the pixel array, keeping the original alpha.
 * Both passes share one circular kernel buffer, the dv division table and the vmin edge cache, so
 * they must run in this order. The result goes into the input bitmap itself when reuse is allowed,
 * otherwise into a mutable copy.
 */
package app.util2;

import android.graphics.Bitmap;

public abstract class FastBlur {

    // ======================
    // 快速模糊（Stack Blur）
    // ======================
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {

        // A mutable copy is needed when the input must stay untouched, because setPixels at the
        // end writes into whichever bitmap is chosen here.
        Bitmap bitmap;
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }

        if (radius < 1) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];

        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        // The window spans div pixels, and the pixel at offset i gets weight radius+1-|i|: a
        // triangle whose weights sum to (radius+1) squared.
        int div = radius + radius + 1;

        int[] r = new int[w * h];
        int[] g = new int[w * h];
        int[] b = new int[w * h];

        int rsum, gsum, bsum;
        int x, y;
        int i, p, yp, yi = 0, yw = 0;

        // Shared by both passes, so it is sized to the longer side. The horizontal pass caches the
        // column of the pixel entering the window; the vertical pass caches that row's offset
        // times w.
        int[] vmin = new int[Math.max(w, h)];

        // divsum equals (radius+1) squared, the weight total; for radius 2, div is 5, the weights
        // are 1,2,3,2,1 and divsum is 9.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;

        // Lookup table that replaces division: the largest weighted channel sum is 255*divsum, so
        // 256*divsum entries cover every index, and dv[k] is k/divsum.
        int[] dv = new int[256 * divsum];
        for (int k = 0; k < dv.length; k++) {
            dv[k] = k / divsum;
        }

        // 卷积核
        int[][] kernel = new int[div][3];

        // rBase sums the window's left half plus its centre, whose weights shrink as the window
        // moves on; rAmount sums the right half, whose weights grow. Each step the running sum
        // changes by exactly these totals.
        int rBase, gBase, bBase;
        int rAmount = 0, gAmount = 0, bAmount = 0;

        // ============ 横向模糊 ============
        for (y = 0; y < h; y++) {
            rsum = gsum = bsum = 0;

            rAmount = gAmount = bAmount = 0;
            rBase = gBase = bBase = 0;

            for (i = -radius; i <= radius; i++) {
                // Edge pixels are repeated: offsets left of the row start use column 0, and
                // offsets past the end use the last column.
                p = pix[yi + Math.min(wm, Math.max(i, 0))];

                int[] cur = kernel[i + radius];
                cur[0] = (p >> 16) & 0xff;
                cur[1] = (p >> 8) & 0xff;
                cur[2] = p & 0xff;

                int rbs = (radius + 1 - Math.abs(i));
                rsum += cur[0] * rbs;
                gsum += cur[1] * rbs;
                bsum += cur[2] * rbs;

                if (i > 0) {
                    rAmount += cur[0];
                    gAmount += cur[1];
                    bAmount += cur[2];
                } else {
                    rBase += cur[0];
                    gBase += cur[1];
                    bBase += cur[2];
                }
            }

            // Slot radius holds the centre pixel, so the slot radius positions back (index 0 at
            // first) holds the oldest pixel.
            int stackPointer = radius;

            for (x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                // Each step lowers every left-side weight by one, then removes the oldest pixel
                // entirely from the base total.
                rsum -= rBase;
                gsum -= gBase;
                bsum -= bBase;

                int[] stackStart = kernel[(stackPointer - radius + div) % div];

                rBase -= stackStart[0];
                gBase -= stackStart[1];
                bBase -= stackStart[2];

                if (y == 0) {
                    // Column indices are the same for every row, so they are computed once; the
                    // entering pixel is radius+1 to the right, clamped to the last column.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }

                p = pix[yw + vmin[x]];

                // The new pixel overwrites the oldest pixel's slot, keeping the buffer at div
                // entries.
                stackStart[0] = (p >> 16) & 0xff;
                stackStart[1] = (p >> 8) & 0xff;
                stackStart[2] = p & 0xff;

                rAmount += stackStart[0];
                gAmount += stackStart[1];
                bAmount += stackStart[2];

                rsum += rAmount;
                gsum += gAmount;
                bsum += bAmount;

                stackPointer = (stackPointer + 1) % div;
                int[] cur = kernel[stackPointer % div];

                // After advancing, the new centre pixel moves from the right-half total to the
                // left-half total.
                rBase += cur[0];
                gBase += cur[1];
                bBase += cur[2];

                rAmount -= cur[0];
                gAmount -= cur[1];
                bAmount -= cur[2];

                yi++;
            }

            yw += w;
        }

        // ============ 纵向模糊 ============
        for (x = 0; x < w; x++) {
            rsum = gsum = bsum = 0;
            rAmount = gAmount = bAmount = 0;
            rBase = gBase = bBase = 0;

            // yp starts radius rows above the top and is clamped to row 0, so the first row is
            // repeated.
            yp = -radius * w;

            for (i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;

                int[] cur = kernel[i + radius];

                cur[0] = r[yi];
                cur[1] = g[yi];
                cur[2] = b[yi];

                int rbs = (radius + 1 - Math.abs(i));
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;

                if (i > 0) {
                    rAmount += cur[0];
                    gAmount += cur[1];
                    bAmount += cur[2];
                } else {
                    rBase += cur[0];
                    gBase += cur[1];
                    bBase += cur[2];
                }

                // yp stops advancing at the last row, so images shorter than the radius repeat
                // their bottom row.
                if (i < hm) {
                    yp += w;
                }
            }

            yi = x;
            int stackPos = radius;

            for (y = 0; y < h; y++) {

                // Alpha comes from the original pixel; only RGB take the blurred values.
                pix[yi] = (0xff000000 & pix[yi])
                        | (dv[rsum] << 16)
                        | (dv[gsum] << 8)
                        | (dv[bsum]);

                rsum -= rBase;
                gsum -= gBase;
                bsum -= bBase;

                int[] stackStart = kernel[(stackPos - radius + div) % div];

                rBase -= stackStart[0];
                gBase -= stackStart[1];
                bBase -= stackStart[2];

                if (x == 0) {
                    // Stored already multiplied by w, so the lookup is a direct array offset.
                    vmin[y] = Math.min(y + radius + 1, hm) * w;
                }

                p = x + vmin[y];

                stackStart[0] = r[p];
                stackStart[1] = g[p];
                stackStart[2] = b[p];

                rAmount += stackStart[0];
                gAmount += stackStart[1];
                bAmount += stackStart[2];

                rsum += rAmount;
                gsum += gAmount;
                bsum += bAmount;

                stackPos = (stackPos + 1) % div;
                int[] cur = kernel[stackPos];

                rBase += cur[0];
                gBase += cur[1];
                bBase += cur[2];

                rAmount -= cur[0];
                gAmount -= cur[1];
                bAmount -= cur[2];

                yi += w;
            }
        }

        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
