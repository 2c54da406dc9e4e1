/*
 * Builds preview images from the activity's pathParam paths and hands each one to the UI thread as
 * soon as it is ready. A thumbnail comes from resultPath2. Two 256x256 GL blends of source and
 * cartoon are rendered offscreen through RenderSession and saved as compare_5.raw and
 * compare_6.raw. Two canvas collages place source and cartoon side by side (2048x1024,
 * compare_7.raw) and stacked (1024x2048, compare_8.raw). Each compare stage catches any Throwable,
 * logs it and posts null instead of a path, so one failed stage does not stop the later ones, and
 * results reach the UI in that fixed order.
 */
package app.edit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLES20;
import android.view.View;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.editor.touch.v2.CartoonGlRenderer;
import app.editor.touch.v2.CartoonPreviewView;
import app.editor.touch.v2.CompareGlRenderer;
import app.editor.touch.v2.ComparePreviewView;
import app.util.DisplayUtil;
import render.egl.RenderSession;
import app.gl.util.TextureUtils;
import common.helper.BitmapToRawWriter;

/**
 * Generates a thumbnail from resultPath2 and four compare images
 * (compare_5 … compare_8) of the source and the cartoon result,
 * handing each result to the UI thread. A failed step hands over null.
 */
public final class GenerateCompareResultsTask implements Runnable {

    public final EditServerActivity activity;

    public GenerateCompareResultsTask(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditServerActivity a = activity;
        ResultPathsHolder p = a.pathParam;

        if (p != null) {
            // Decodes resultPath2 bounded by 512; b is recycled once shapeBitmap has produced its
            // result, and only shaped is passed on.
            Bitmap b = ImageUtils.decodeBitmap(p.resultPath2, 512f, true);
            Bitmap shaped = ImageUtils.shapeBitmap(b);

            if (b != null) b.recycle();

            // With a null shaped bitmap no thumbnail runnable is posted at all, unlike the later
            // stages, which post null.
            if (shaped != null) {
                BitmapDrawable drawable = new BitmapDrawable(a.getResources(), shaped);

                // Update UI on main thread
                a.runOnUiThread(
                        new BitmapBackgroundRunnable(a, shaped, drawable)
                );
            }
        }

        // pathParam is read again instead of reusing p; a null value here ends the task before any
        // compare image is made.
        p = a.pathParam;
        if (p == null) return;
        String src = p.sourcePath;
        String cartoon = p.resultCartoonPath;
        String merged = null;
        RenderSession session = null;

        try {
            // ---- offscreen preview creation ----
            ComparePreviewView v = new ComparePreviewView(App.context);
            // The view is never attached to a window, so it is measured and laid out at exactly
            // 256x256 by hand before being drawn into a texture.
            v.measure(
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY)
            );
            v.layout(0, 0, 256, 256);

            // 15360 / 1024.0F evaluates to 15.0, so the offsets are minus and plus 15 dp converted
            // to pixels.
            float f = 15360 / 1024.0F;
            v.setOffsets(-DisplayUtil.dpToPx(f), DisplayUtil.dpToPx(f));

            // RenderSession supplies the 256x256 GL surface the texture calls below need; the
            // finally block ends it whether the stage succeeds or throws.
            session = new RenderSession();
            session.begin(256, 256);

            int id = ImageUtils.viewToTexture(256, v);
            // If the source cannot be decoded, raw is null and the stage yields a null path
            // without drawing.
            Bitmap raw = ImageUtils.normalizeBitmap(ImageUtils.decodeScaled(src, 256f));

            if (raw != null) {
                Bitmap proc = ImageUtils.decodeScaled(cartoon, 256f);

                int r1 = TextureUtils.loadTexture(raw, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                int r2 = TextureUtils.loadTexture(proc, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);

                CartoonGlRenderer t = new CartoonGlRenderer();

                GLES20.glViewport(0, 0, 256, 256);
                // Argument order is cartoon texture, source texture, then the view texture.
                t.draw(
                        r2,
                        r1,
                        id
                );

                Bitmap pix = TextureUtils.readPixels(256, 256);

                // cleanup GL program
                if (t.program != -1) {
                    // The renderer's shader program is deleted after the pixels are read back and
                    // marked -1.
                    GLES20.glDeleteProgram(t.program);
                    t.program = -1;
                }

                // Saved under the cache directory as compare_5.raw; this path, or null, is what
                // the UI runnable receives.
                merged = ImageUtils.cacheDirPath() + "compare_5.raw";
                ImageUtils.saveRaw(pix, merged);
            } else {
                merged = null;
            }

        } catch (Throwable err) {
            // Any failure, including GL or decode errors, is logged and turns into a null result.
            BitmapToRawWriter.logError("generateServerResult4: ", err);
            merged = null;
        } finally {
            if (session != null) session.end();
        }

        final String r7 = merged;
        // LoadImageTask is posted even when r7 is null, so the UI side receives a missing image as
        // null.
        a.runOnUiThread(new LoadImageTask(a, r7));

        p = a.pathParam;
        src = p.sourcePath;
        cartoon = p.resultCartoonPath;
        merged = null;
        session = null;

        try {
            // Same offscreen pipeline as the compare_5 stage, but with CartoonPreviewView and
            // CompareGlRenderer, saved as compare_6.raw.
            CartoonPreviewView v = new CartoonPreviewView(App.context);
            v.measure(
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY)
            );
            v.layout(0, 0, 256, 256);

            // tranY is reset to 0 and the view invalidated so the texture is captured with no
            // vertical translation.
            v.tranY = 0.0F;
            v.invalidate();

            session = new RenderSession();
            session.begin(256, 256);

            int id = ImageUtils.viewToTexture(256, v);
            Bitmap raw = ImageUtils.normalizeBitmap(ImageUtils.decodeScaled(src, 256f));

            if (raw != null) {
                Bitmap proc = ImageUtils.decodeScaled(cartoon, 256f);

                int r1 = TextureUtils.loadTexture(raw, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);
                int r2 = TextureUtils.loadTexture(proc, true, GLES20.GL_NEAREST, GLES20.GL_LINEAR);

                CompareGlRenderer t = new CompareGlRenderer();
                GLES20.glViewport(0, 0, 256, 256);
                t.draw(
                        r2,
                        r1,
                        id
                );

                Bitmap pix = TextureUtils.readPixels(256, 256);

                if (t.program != -1) {
                    GLES20.glDeleteProgram(t.program);
                    t.program = -1;
                }

                merged = ImageUtils.cacheDirPath() + "compare_6.raw";
                ImageUtils.saveRaw(pix, merged);
            } else {
                merged = null;
            }

        } catch (Throwable err) {
            BitmapToRawWriter.logError("generateServerResult4: ", err);
            merged = null;
        } finally {
            if (session != null) session.end();
        }

        final String r8 = merged;
        a.runOnUiThread(new LoadImageTask2(a, r8));

        p = a.pathParam;
        src = p.sourcePath;
        cartoon = p.resultCartoonPath;
        merged = null;

        try {
            // (1) create output bitmap
            Bitmap out = Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888);
            // Canvas over a 2048x1024 output: the left 1024x1024 square holds the source, the
            // right one the cartoon.
            Canvas c = new Canvas(out);

            // (2) load + scale original
            Bitmap orig = ImageUtils.decodeScaled(src, 1024f);

            // Scales so the longer side becomes 1024: 1600x900 gives 1024x576, 900x1600 gives
            // 576x1024, and a square 800x800 takes the second branch and becomes 1024x1024.
            Bitmap scaled = orig.getWidth() > orig.getHeight()
                    ? Bitmap.createScaledBitmap(orig, 1024, (int) (orig.getHeight() * 1.0f / orig.getWidth() * 1024.0f), false)
                    : Bitmap.createScaledBitmap(orig, (int) (orig.getWidth() * 1024 * 1.0f / orig.getHeight()), 1024, false);

            // createScaledBitmap returns the source itself when the size is unchanged, so orig is
            // recycled only when a new bitmap was made.
            if (orig != scaled) orig.recycle();

            // (3) background fill with blur
            float dx = (1024 - scaled.getWidth()) / 2f;
            // Centering offsets inside the left square: 1024x576 gives dx 0 and dy 224, and
            // 1024x1024 gives 0 and 0.
            float dy = (1024 - scaled.getHeight()) / 2f;

            // Only when a gap of at least half a pixel remains is a blurred copy stretched over
            // the whole square as a backdrop; a square image skips the blur.
            if (dx >= 0.5f || dy >= 0.5f) {
                Bitmap blurred = ImageUtils.blur(scaled, 30, false);
                c.drawBitmap(
                        blurred,
                        new Rect(0, 0, blurred.getWidth(), blurred.getHeight()),
                        new RectF(0, 0, 1024, 1024),
                        null
                );
                blurred.recycle();
            }

            // (4) draw centered
            c.drawBitmap(scaled, dx, dy, null);
            scaled.recycle();

            // (5) draw cartoon version side-by-side (x shifted by 1024)
            Bitmap pic = BitmapFactory.decodeFile(cartoon);
            // The cartoon is stretched into the right square whatever its aspect ratio; a null
            // decode throws here and the stage yields null.
            c.drawBitmap(
                    pic,
                    new Rect(0, 0, pic.getWidth(), pic.getHeight()),
                    new RectF(1024, 0, 2048, 1024),
                    null
            );
            pic.recycle();

            // (6) save output
            merged = ImageUtils.cacheDirPath() + "compare_7.raw";
            ImageUtils.saveRaw(out, merged);

        } catch (Throwable t) {
            BitmapToRawWriter.logError("generateServerResult4: ", t);
            merged = null;
        }

        final String r9 = merged;
        a.runOnUiThread(new LoadImageIntoViewTask(a, r9));

        p = a.pathParam;
        src = p.sourcePath;
        cartoon = p.resultCartoonPath;
        merged = null;

        try {
            // vertical stack compare: original on top, result below
            Bitmap out = Bitmap.createBitmap(1024, 2048, Bitmap.Config.ARGB_8888);
            // Same scaling, centering and blur backdrop as compare_7, but in a 1024x2048 canvas
            // with the source in the top square.
            Canvas c = new Canvas(out);

            // load and scale original
            Bitmap base = ImageUtils.decodeScaled(src, 1024f);

            Bitmap scaled = base.getWidth() > base.getHeight()
                    ? Bitmap.createScaledBitmap(base, 1024, (int) (base.getHeight() * 1.0f / base.getWidth() * 1024.0f), false)
                    : Bitmap.createScaledBitmap(base, (int) (base.getWidth() * 1024 * 1.0f / base.getHeight()), 1024, false);

            if (base != scaled) base.recycle();

            // background fill
            float dx = (1024 - scaled.getWidth()) / 2f;
            float dy = (1024 - scaled.getHeight()) / 2f;

            if (dx >= 0.5f || dy >= 0.5f) {
                Bitmap blur = ImageUtils.blur(scaled, 30, false);
                c.drawBitmap(
                        blur,
                        new Rect(0, 0, blur.getWidth(), blur.getHeight()),
                        new RectF(0, 0, 1024, 1024),
                        null
                );
                blur.recycle();
            }

            // draw original (top)
            c.drawBitmap(scaled, dx, dy, null);
            scaled.recycle();

            // draw cartoon (bottom)
            Bitmap cartoonBmp = BitmapFactory.decodeFile(cartoon);
            // The cartoon fills the bottom square from y 1024 to 2048, again stretched regardless
            // of aspect ratio.
            c.drawBitmap(
                    cartoonBmp,
                    new Rect(0, 0, cartoonBmp.getWidth(), cartoonBmp.getHeight()),
                    new RectF(0, 1024, 1024, 2048),
                    null
            );
            cartoonBmp.recycle();

            // save
            merged = ImageUtils.cacheDirPath() + "compare_8.raw";
            ImageUtils.saveRaw(out, merged);

        } catch (Throwable t) {
            BitmapToRawWriter.logError("generateServerResult3: ", t);
            merged = null;
        }

        // Last result posted; merged holds the compare_8.raw path or null.
        a.runOnUiThread(new EditServerImageLoadRunnable(a, merged));
    }

}
