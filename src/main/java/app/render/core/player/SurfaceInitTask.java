/*
 * Creates the renderer's SurfaceTexture on the frame-notify thread, bound to the OES texture id,
 * and sets its buffer to the source size fitted for the output mode. Errors are added to
 * renderer.errors rather than thrown, because the constructor waiting on the latch checks that
 * list afterwards and rethrows.
 */
package app.render.core.player;

import android.graphics.SurfaceTexture;
import android.util.Log;

import app.render.media.geometry.Bounds;
import app.render.media.info.MediaInfo;
import app.util.FileUtils;

import java.util.concurrent.CountDownLatch;

public final class SurfaceInitTask implements Runnable
{
    public final VideoRenderer renderer;
    public final int outputMode;
    public final MediaInfo source;
    public final CountDownLatch latch;
    
    @Override
    public final void run() {
        try {
            renderer.surfaceTexture = new SurfaceTexture(renderer.oesTexture.getId());
            final Bounds bounds = FileUtils.fitSize(outputMode, source.getSize());
            renderer.surfaceTexture.setDefaultBufferSize(bounds.width, bounds.height);
        }
        catch (Exception ex) {
            renderer.errors.add(ex);
            Log.e(renderer.logTag, "doInit: ", ex);
        }
        finally {
            // Counting down in finally releases the waiting constructor whether or not setup
            // failed.
            latch.countDown();
        }
    }
    
    public SurfaceInitTask(final VideoRenderer renderer, final int outputMode, final MediaInfo source, final CountDownLatch latch) {
        this.renderer = renderer;
        this.outputMode = outputMode;
        this.source = source;
        this.latch = latch;
    }
}
