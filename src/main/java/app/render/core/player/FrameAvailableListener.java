/*
 * SurfaceTexture callback fired when the decoder has posted a new frame. It sets the renderer's
 * frameReady flag first and then notifies the current decoder, if any.
 */
package app.render.core.player;

import android.graphics.SurfaceTexture;

import app.render.decode.DecoderHolder;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener
{
    public final VideoRenderer renderer;
    
    public FrameAvailableListener(final VideoRenderer renderer) {
        this.renderer = renderer;
    }
    
    @Override
    public final void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        this.renderer.frameReady.set(true);
        // Reads player once into a local, so ReleaseTask nulling the field between the check and
        // the call cannot cause a null dereference.
        final DecoderHolder player = this.renderer.player;
        if (player != null) {
            player.decoder.onFrameAvailable();
        }
    }
}
