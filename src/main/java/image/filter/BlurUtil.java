/*
 * Blurs a mutable bitmap in place. Each of three rounds runs a horizontal box pass into a
 * temporary buffer, then a vertical pass back. boxBlur keeps a running sum per channel and slides
 * it along each row or column, so the work per pixel does not grow with radius.
 */
package image.filter;

import android.graphics.Bitmap;

/**
 * 原地模糊：水平、垂直各做一遍盒式模糊，重复三次近似高斯。
 */
public class BlurUtil {

    /** bitmap 必须可修改；radius 小于 1 时不变 */
    public static void blur(Bitmap bitmap, int radius) {
        // A null, recycled or immutable bitmap, or a radius below 1, returns with the bitmap
        // untouched.
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable() || radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // temp takes the horizontal result and the vertical pass writes back into pixels, so
            // pixels holds the finished round before the next one starts.
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** 沿一个方向的滑动窗口平均，边缘像素向外延伸 */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // Window width; radius 2 averages 5 pixels.
        int count = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Fills the window for position 0 with edge clamping: radius 2 sums p0 three
                // times, then p1 and p2.
                int p = pixelAt(src, w, line, Math.max(0, Math.min(length - 1, i)), horizontal);
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division truncates each average; alpha is blurred like the colour
                // channels.
                dst[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                // Slides the window one step: drops the pixel at i-radius and adds the one at
                // i+radius+1, both clamped to the line.
                int out = pixelAt(src, w, line, Math.max(0, i - radius), horizontal);
                int in = pixelAt(src, w, line, Math.min(length - 1, i + radius + 1), horizontal);
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int pixelAt(int[] pixels, int w, int line, int position, boolean horizontal) {
        // Horizontal lines are rows (line*w+position); vertical lines are columns
        // (position*w+line).
        return horizontal ? pixels[line * w + position] : pixels[position * w + line];
    }
}
