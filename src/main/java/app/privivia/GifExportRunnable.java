/*
 * Renders the animation frame by frame and encodes it through GifMaker as a GIF of the given width
 * and height, with GifSaveCallback attached. Export stops early when the exporter is cancelled or
 * a frame cannot be added.
 */
package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.waynejo.androidndkgif.GifEncoder;

import app.edit.util.ImageUtils;
import lib.gif.GifMaker;
import app.gl.util.TextureUtils;

public final class GifExportRunnable implements Runnable {
    public final PriviViaActivity activity;
    public final GifMaker exporter;
    public final int height;
    public final int width;
    public final long duration;

    @Override
    public final void run() {
        AnimateItem tempItemTest = activity.animateItem;
        // The length defaults to 3000 ms. The item's own time, in seconds and scaled by 1000,
        // replaces it only when isGifExportTotalTime is set.
        long times = 3000;
        int fps = tempItemTest.fps;
        if (tempItemTest.isGifExportTotalTime) {
            times = (long) (tempItemTest.time * 1000);
        }
        // At 30 fps, 1000/30 rounds up to 34 ms, so a 3000 ms export samples 0, 34, ..., 2992 and
        // gives 89 frames, each with a 34 ms delay.
        long frameInterval = (long) Math.ceil(1000f / fps);
        exporter.start(width, height, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
        // The callback is attached after start and before any frame is added.
        exporter.callback = new GifSaveCallback(activity, duration);
        for (long frameTime = 0; frameTime < times; frameTime += frameInterval) {
            if (exporter.cancelled) {
                // the unfinished file is closed and deleted
                exporter.cancel();
                return;
            }
            // Each frame is rendered at the render view's size with frameTime multiplied by 1000,
            // read back into a bitmap, then scaled to the export size.
            Bitmap tempBitmap = TextureUtils.readBitmap(
                    activity.renderer.renderFrame(activity.binding.renderView.getWidth(), activity.binding.renderView.getHeight(), frameTime * 1000),
                    activity.binding.renderView.getWidth(),
                    activity.binding.renderView.getHeight(),
                    false);
            Bitmap bitmapSmall = Bitmap.createScaledBitmap(tempBitmap, width, height, true);
            boolean succeed = exporter.addFrame(bitmapSmall, (int) frameInterval);
            // Both bitmaps are recycled on every frame, so memory use does not grow with the frame
            // count.
            ImageUtils.recycle(tempBitmap);
            ImageUtils.recycle(bitmapSmall);
            if (!succeed) {
                // A failed addFrame leaves the loop but still reaches finish below. Cancellation
                // instead returns without it.
                break;
            }
        }
        exporter.finish();
    }

    public GifExportRunnable(PriviViaActivity priviViaActivity, GifMaker exporter, int width, int height, long duration) {
        this.activity = priviViaActivity;
        this.exporter = exporter;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }
}
