/*
 * Seeks the decoder to a time fixed at construction and passes exact as seekTo's second argument.
 * It does nothing once the renderer is released or abandoned, e.g. after prepare fails in
 * PlayerStartTask.
 */
package app.render.core.player;

public final class SeekTask implements Runnable
{
    public final VideoRenderer renderer;
    public final long time;
    public final boolean exact;
    
    @Override
    public final void run() {
        if (!renderer.released && !renderer.abandoned) {
            renderer.player.decoder.seekTo(time, exact);
        }
    }
    
    public SeekTask(final VideoRenderer renderer, final long time, final boolean exact) {
        this.renderer = renderer;
        this.time = time;
        this.exact = exact;
    }
}
