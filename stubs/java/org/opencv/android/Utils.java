/* Stand-in for OpenCV's Android helper org.opencv.android.Utils (not served by any registry; the org.opencv core classes come from org.openpnp:opencv): bitmap <-> Mat copies. */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Copies between an ARGB_8888 Bitmap and a CV_8UC4 RGBA Mat, like OpenCV's Android Utils.
 */
public class Utils {

    static {
        // On Android the library of the OpenCV SDK; on the JVM the one packed in the openpnp jar.
        try {
            System.loadLibrary("opencv_java4");
        } catch (Throwable e) {
            try {
                Class.forName("nu.pattern.OpenCV").getMethod("loadLocally").invoke(null);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Fills mat (resized to CV_8UC4, rows = height) with the bitmap's RGBA pixels. Without
     * unPremultiplyAlpha the colour values are kept premultiplied, as Android stores them.
     */
    public static void bitmapToMat(Bitmap bitmap, Mat mat, boolean unPremultiplyAlpha) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap == null");
        }
        if (mat == null) {
            throw new IllegalArgumentException("mat == null");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[width * height * 4];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = (c >>> 24) & 0xFF;
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = c & 0xFF;
            if (!unPremultiplyAlpha) {
                r = r * a / 255;
                g = g * a / 255;
                b = b * a / 255;
            }
            data[i * 4] = (byte) r;
            data[i * 4 + 1] = (byte) g;
            data[i * 4 + 2] = (byte) b;
            data[i * 4 + 3] = (byte) a;
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        bitmapToMat(bitmap, mat, false);
    }

    /**
     * Writes a CV_8UC4 (RGBA), CV_8UC3 (RGB) or CV_8UC1 (grey) mat into an ARGB_8888 bitmap of the
     * same size. With premultiplyAlpha the colour values are multiplied by alpha first.
     */
    public static void matToBitmap(Mat mat, Bitmap bitmap, boolean premultiplyAlpha) {
        if (mat == null || bitmap == null) {
            throw new IllegalArgumentException("mat or bitmap is null");
        }
        int width = mat.cols();
        int height = mat.rows();
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("bitmap size differs from mat size");
        }
        int channels = mat.channels();
        byte[] data = new byte[width * height * channels];
        mat.get(0, 0, data);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r;
            int g;
            int b;
            int a = 255;
            if (channels == 1) {
                r = g = b = data[i] & 0xFF;
            } else {
                r = data[i * channels] & 0xFF;
                g = data[i * channels + 1] & 0xFF;
                b = data[i * channels + 2] & 0xFF;
                if (channels == 4) {
                    a = data[i * channels + 3] & 0xFF;
                }
            }
            if (premultiplyAlpha) {
                r = r * a / 255;
                g = g * a / 255;
                b = b * a / 255;
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        matToBitmap(mat, bitmap, false);
    }
}
