/*
 * Player-thread task that releases the decoder, clears the renderer's player reference and then
 * counts down the latch, so the thread waiting on it can go on.
 */
package app.render.core.player;

import android.util.Log;

import app.render.decode.DecoderHolder;

import java.util.concurrent.CountDownLatch;

public final class ReleaseTask implements Runnable
{
    public final VideoRenderer renderer;
    public final CountDownLatch latch;
    
    @Override
    public final void run() {
        final DecoderHolder player = renderer.player;
        if (player != null) {
            Log.e("VPlayer release", "release");
            player.decoder.release();
            System.gc();
            renderer.player = null;
        }
        // Reached even when there was no player, so the waiting thread is not left blocked in that
        // case.
        latch.countDown();
    }
    
    public ReleaseTask(final VideoRenderer renderer, final CountDownLatch latch) {
        this.renderer = renderer;
        this.latch = latch;
    }
}
