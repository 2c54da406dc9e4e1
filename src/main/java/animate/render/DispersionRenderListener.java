/*
 * Drives the surface view's frames. Surface creation marks the view as rendered, which lets
 * AnimationTimerTask start advancing its clock. Each frame asks the animation engine for a texture
 * at the view's current time and draws it into a viewport fitted to the project's aspect ratio. GL
 * teardown releases the engine and the drawer.
 */
package animate.render;

import android.opengl.GLES20;

import com.calvinia.cartoon.view.RenderSurfaceView;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;

import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;
import app.gl.filter2.TextureProgram;
import app.gl.util.TextureUtils;

public class DispersionRenderListener implements RenderSurfaceView.RenderListener {
    public final DispersionSurfaceView owner;

    public DispersionRenderListener(DispersionSurfaceView owner) {
        this.owner = owner;
    }

    @Override
    public void onGlCreated(EglCore eglCore) {

    }

    @Override
    public void onSurfaceCreated(EglCore eglCore, EglSurface eglSurface) {
        owner.rendered = true;
    }

    @Override
    public int onDrawFrame(int canvasWidth, int canvasHeight) {
        // Created lazily on the first frame, where the GL context is current.
        if (owner.drawer == null) {
            owner.drawer = new TextureProgram();
        }
        if (owner.effectRenderer != null) {
            int texture = owner.effectRenderer.render(canvasWidth, canvasHeight, owner.elapsedUs);
            CanvasRect containerRect = ImageUtils.fitRectByRatio(canvasWidth, canvasHeight, owner.project.width * 1f / owner.project.height);
            // Each side gets one extra pixel beyond the fitted rectangle's integer size.
            GLES20.glViewport(containerRect.xInt(), containerRect.yInt(),
                    containerRect.wInt() + 1, containerRect.hInt() + 1);
            owner.drawer.drawTexture(null, null, TextureUtils.identityMatrix, null, texture, true);
        }
        return -1;
    }

    @Override
    public void onGlDestroy() {
        owner.effectRenderer.release();
        if (owner.drawer != null) {
            owner.drawer.release();
        }
    }
}
