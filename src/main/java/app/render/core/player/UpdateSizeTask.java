/*
 * Recomputes the fitted buffer size from the renderer's current outputMode and source size and
 * applies it; surfaceTexture must already exist, which SurfaceInitTask sets up.
 */
package app.render.core.player;

import app.render.media.geometry.Bounds;
import app.util.FileUtils;

public final class UpdateSizeTask implements Runnable
{
    public final VideoRenderer renderer;
    
    @Override
    public final void run() {
        final Bounds bounds = FileUtils.fitSize(renderer.outputMode, renderer.source.getSize());
        renderer.surfaceTexture.setDefaultBufferSize(bounds.width, bounds.height);
    }
    
    public UpdateSizeTask(final VideoRenderer renderer) {
        this.renderer = renderer;
    }
}
