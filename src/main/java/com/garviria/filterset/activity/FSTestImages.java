/*
 * Supplies source pictures for test screens and a single-shot GPU blend of two pictures.
 * loadSource decodes the file named by the intent, subsampled by a power of two so its longer side
 * divided by the sample is at most MAX_SIDE, and otherwise builds a 512 by 512 gradient; loadAsset
 * reads a picture from assets. blend sets up an offscreen render session at base's size, uploads
 * both bitmaps as textures, draws them through a BlendFilter, reads the pixels back, then frees
 * the filter, the textures and the session.
 */
package com.garviria.filterset.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;

import app.edit.util.ImageUtils;
import app.gl.filter2.BlendFilter;
import app.gl.util.TextureUtils;
import render.egl.RenderSession;

/**
 * Pictures for the filter-set test screens and the GPU blend they share. The picture comes from
 * the intent extra EXTRA_IMAGE_PATH; without one a generated colour gradient stands in.
 */
public class FSTestImages {
    private static final String TAG = "FSTestImages";
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    public static final int MAX_SIDE = 1024;

    public static Bitmap loadSource(Activity activity, int startColor, int endColor) {
        String path = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, so no pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the sample until the longer side fits, e.g. 4000 px: 4000 / 2 = 2000 is too
            // big, 4000 / 4 = 1000 fits, so the sample is 4.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // The second pass decodes the pixels; null on failure falls through to the gradient.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                return bitmap;
            }
            Log.e(TAG, "cannot decode " + path);
        }
        return gradient(512, 512, startColor, endColor);
    }

    /** A diagonal gradient from startColor to endColor. */
    public static Bitmap gradient(int width, int height, int startColor, int endColor) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // t runs from 0 at the top left to 1 at the bottom right, because x + y peaks at
                // width + height - 2.
                float t = (x + y) / (float) (width + height - 2);
                pixels[y * width + x] = mix(startColor, endColor, t);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int mix(int a, int b, float t) {
        // Linear mix per channel with alpha forced opaque, e.g. t 0.5 between 0 and 255 gives 127
        // after truncation.
        int r = (int) (((a >> 16) & 0xff) * (1 - t) + ((b >> 16) & 0xff) * t);
        int g = (int) (((a >> 8) & 0xff) * (1 - t) + ((b >> 8) & 0xff) * t);
        int bl = (int) ((a & 0xff) * (1 - t) + (b & 0xff) * t);
        return 0xff000000 | (r << 16) | (g << 8) | bl;
    }

    /** A picture from assets, or null when it is not there. */
    public static Bitmap loadAsset(Context context, String path) {
        // try-with-resources closes the stream on both paths; any failure, a missing file
        // included, returns null.
        try (InputStream is = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            Log.e(TAG, "no asset " + path);
            return null;
        }
    }

    /**
     * Blends top over base with BlendFilter in an offscreen GL session of base's size. Call off the
     * UI thread; null when either picture is missing.
     */
    public static Bitmap blend(Bitmap base, Bitmap top, BlendFilter.BlendMode mode, float opacity) {
        if (base == null || top == null || base.isRecycled() || top.isRecycled()) {
            return null;
        }
        int width = base.getWidth();
        int height = base.getHeight();
        RenderSession renderSession = new RenderSession();
        renderSession.setup(width, height);
        int texture = ImageUtils.loadTexture(base, -1, false);
        int texture2 = ImageUtils.loadTexture(top, -1, false);
        BlendFilter blendFilter = new BlendFilter(mode);
        blendFilter.draw(texture, texture2, opacity);
        // The readback uses base's width and height, so the result matches base whatever size top
        // has.
        Bitmap result = TextureUtils.readBitmap(width, height, false);
        // Released only after the readback, once the result already sits in its own bitmap.
        blendFilter.release();
        TextureUtils.deleteTexture(texture);
        TextureUtils.deleteTexture(texture2);
        renderSession.detach();
        renderSession.release();
        return result;
    }
}
