/*
 * Draws the PriviVia preview on the render surface. It marks when the surface exists, has the
 * render engine produce the frame for the current playback time on each viewport callback, copies
 * that texture to the screen, and releases GL objects when the surface goes away.
 */
package app.privivia;

import android.opengl.GLES20;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;
import app.gl.filter2.TextureProgram;
import app.gl.util.TextureUtils;

public class PreviewSurfaceListener implements RenderSurfaceView.RenderListener {
    public final PriviViaActivity activity;

    public PreviewSurfaceListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceCreated(EglCore eglCore, EglSurface eglSurface) {
        // AnimateTimerTask checks this flag before it advances time or requests a render.
        activity.surfaceReady = true;
    }

    /**
     * No work is needed at this stage.
     */
    @Override
    public void onSurfaceReady(EglCore eglCore) {
    }

    @Override
    public int onViewportChanged(int width, int height) {
        // The texture program is created lazily on the GL thread at the first draw and kept for
        // later frames.
        if (activity.textureProgram == null) {
            activity.textureProgram = new TextureProgram();
        }

        // Without a render engine nothing is drawn, but -1 is still returned.
        if (activity.renderEngine != null) {
            int textureId = activity.renderEngine.renderFrame(
                    width, height, activity.playbackTime);

            // The viewport is reset to the full surface after renderFrame, so the copy covers the
            // whole view.
            GLES20.glViewport(0, 0, width, height);

            activity.textureProgram.drawTexture(null, null,
                    TextureUtils.IDENTITY_MATRIX, null, textureId, true);
        }

        return -1;
    }

    @Override
    public void onSurfaceDestroyed() {
        // Each object is released only if it exists. Neither field is set to null afterwards.
        if (activity.renderEngine != null) {
            activity.renderEngine.release();
        }

        if (activity.textureProgram != null) {
            activity.textureProgram.release();
        }
    }
}
