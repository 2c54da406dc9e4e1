/*
 * Render listener for the result screen. Each texture request renders the current source into a
 * texture of the surface size. That texture is drawn over the whole viewport with an identity
 * matrix. Frame end sets the activity's frameReady flag, and release frees the renderer and the
 * program.
 */
package app.renmetia;

import android.opengl.GLES20;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;
import app.gl.filter2.TextureProgram;
import app.gl.util.TextureUtils;

public class RenderCallback implements RenderSurfaceView.RenderListener {

    public final RenmeTiaResultActivity activity;

    public RenderCallback(RenmeTiaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameStart(EglCore eglCore) {

    }

    @Override
    public int onCreateTexture(int width, int height) {
        if (activity.renderSource == null) {
            // With no source there is nothing to draw, so -1 is returned instead of a texture id.
            return -1;
        }
        if (activity.textureProgram == null) {
            // Created on first use and set back to null in onRelease, so the first request after a
            // release builds a new program.
            activity.textureProgram = new TextureProgram();
        }

        // 将渲染结果输出到纹理
        int texture = activity.renderer.createTexture(width, height, activity.outputMode);

        // The viewport matches the requested size; for example, a 1080x1920 request covers the
        // full surface.
        GLES20.glViewport(0, 0, width, height);
        activity.textureProgram.drawTexture(null, null,
                TextureUtils.IDENTITY_MATRIX, null, texture, true);

        return texture;
    }

    @Override
    public void onFrameEnd(EglCore eglCore, EglSurface eglSurface) {
        activity.frameReady = true;
    }

    @Override
    public void onRelease() {
        // Frees the renderer and the program when the surface is released.
        activity.renderer.release();
        if (activity.textureProgram != null) {
            activity.textureProgram.release();
        }
        activity.textureProgram = null;
    }

}
