/*
 * Turns TextureView surface events into messages for the owning view's render handler. It sends 0
 * when the texture appears, 1 each time a new Surface is wrapped and 2 when the texture is
 * destroyed. Rendering happens on the handler's thread; this class only replaces the shared
 * surface field and sends messages.
 */
package app.home.view;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

public class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final RenderTextureView surfaceView;

    public PreviewSurfaceListener(RenderTextureView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        Handler renderHandler = this.surfaceView.renderHandler;
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(0));
        }
        // Going through the size-change path means a new Surface is wrapped and an EGL rebuild is
        // queued right after the engine-init message.
        onSurfaceTextureSizeChanged(surfaceTexture, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        if (this.surfaceView.surface != null) {
            // The previous Surface is released before it is replaced, so only one Surface wraps
            // the texture at a time.
            this.surfaceView.surface.release();
        }
        this.surfaceView.surface = new Surface(surfaceTexture);
        Handler renderHandler = this.surfaceView.renderHandler;
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(1));
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        Handler renderHandler = this.surfaceView.renderHandler;
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(2));
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself after this
        // callback.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }
}
