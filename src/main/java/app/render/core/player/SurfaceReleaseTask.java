/*
 * Releases the renderer's SurfaceTexture and clears the reference. The latch is counted down in
 * finally, so a waiting caller wakes even if release throws, including when surfaceTexture is
 * already null.
 */
package app.render.core.player;

import java.util.concurrent.CountDownLatch;

public final class SurfaceReleaseTask implements Runnable
{
    public final VideoRenderer renderer;
    public final CountDownLatch latch;
    
    @Override
    public final void run() {
        try {
            renderer.surfaceTexture.release();
            renderer.surfaceTexture = null;
        }
        finally {
            latch.countDown();
        }
    }
    
    public SurfaceReleaseTask(final VideoRenderer renderer, final CountDownLatch latch) {
        this.renderer = renderer;
        this.latch = latch;
    }
}
