/*
 * Runs on the player thread to create the decoder holder, point it at the renderer's surface and
 * source path, and attach the position and frame listeners before preparing it. If prepare returns
 * false the renderer is marked released, which turns later SeekTask runs into no-ops.
 */
package app.render.core.player;

import app.render.decode.DecoderHolder;
import app.render.media.info.MediaInfo;

public final class PlayerStartTask implements Runnable
{
    public final VideoRenderer renderer;
    public final MediaInfo source;
    
    @Override
    public final void run() {
        // SeekLatestTask, queued after this task on the same looper, relies on player being set
        // here.
        renderer.player = new DecoderHolder(1);
        renderer.player.decoder.setSurface(renderer.surface);
        renderer.player.decoder.setDataSource(source.path);
        renderer.player.decoder.setPositionListener(new PositionListener(renderer));
        renderer.surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(renderer));
        if (!renderer.player.decoder.prepare()) {
            renderer.released = true;
        }
    }
    
    public PlayerStartTask(final VideoRenderer renderer, final MediaInfo source) {
        this.renderer = renderer;
        this.source = source;
    }
}
