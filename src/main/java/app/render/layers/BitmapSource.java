/*
 * Pairs a bitmap with its texture coordinates and with bounds {0, 0, width, height} in pixels,
 * read from the bitmap when built; the bitmap must not be null.
 */
package app.render.layers;

import android.graphics.Bitmap;

public class BitmapSource {
    public Bitmap bitmap;
    public double[] bounds;
    public float[] texCoords;

    public BitmapSource(Bitmap bitmap, float[] texCoords) {
        this.bitmap = bitmap;
        this.bounds = new double[] { 0, 0, bitmap.getWidth(), bitmap.getHeight() };
        this.texCoords = texCoords;
    }
}
