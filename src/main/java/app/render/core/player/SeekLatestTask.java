/*
 * Seeks the decoder exactly to the value seekTime holds when the task runs, not when it was
 * queued, and skips the seek once the renderer is abandoned.
 */
package app.render.core.player;

public final class SeekLatestTask implements Runnable
{
    public final VideoRenderer renderer;
    
    @Override
    public final void run() {
        if (this.renderer.abandoned) {
            return;
        }
        this.renderer.player.decoder.seekTo(this.renderer.seekTime, true);
    }
    
    public SeekLatestTask(final VideoRenderer renderer) {
        this.renderer = renderer;
    }
}
