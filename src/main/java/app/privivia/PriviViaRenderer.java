/*
 * Draws the dispersion preview on the render view. The first frame creates the texture, the
 * program and the DispersionRenderer. Each frame then renders the effect at a time taken from the
 * shared strength, draws the result into a viewport fitted to the image's aspect ratio, and stores
 * the delay before the next frame. release frees only the texture.
 */
package app.privivia;

import android.opengl.GLES20;
import android.util.Size;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DrawSize;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.edit.util.ImageUtils;
import app.feature.export.effect.DispersionExporter;
import animate.render.DispersionRenderer;
import app.gl.filter2.EglCore;
import app.gl.filter2.EglSurface;
import app.gl.filter2.TextureProgram;
import app.util.CanvasRect;
import lib.shader.GlShaderUtils;

public class PriviViaRenderer implements RenderSurfaceView.RenderCallback {
    public final TestPriviViaActivity activity;

    public PriviViaRenderer(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override // com.calvinia.cartoon.view.RenderSurfaceView.RenderCallback
    public int drawFrame(int surfaceWidth, int surfaceHeight) {
        long currentTimeMillis = System.currentTimeMillis();
        // -1 marks that there is no texture. release sets it back to -1, so the next frame reloads
        // the bitmap.
        if (activity.textureId == -1) {
            activity.textureId = GlShaderUtils.loadTexture(activity.bitmap);
        }
        TestPriviViaActivity testPriviViaActivity2 = this.activity;
        int textureId = testPriviViaActivity2.textureId;
        // Ten timer ticks add 0.06875 to strength, which moves time forward by 206,250.
        float time = DispersionExporter.strength * 3000000L;
        if (testPriviViaActivity2.textureProgram == null) {
            testPriviViaActivity2.textureProgram = new TextureProgram();
        }
        if (testPriviViaActivity2.dispersionRenderer == null) {
            testPriviViaActivity2.dispersionRenderer = new DispersionRenderer(testPriviViaActivity2.binding.renderView);
            // The renderer is loaded once, with the dispersion and paths current at the first
            // frame; drawFrame never reloads it.
            testPriviViaActivity2.dispersionRenderer.load(testPriviViaActivity2.dispersion, testPriviViaActivity2.imagePath, testPriviViaActivity2.maskPath);
            testPriviViaActivity2.dispersionRenderer.flipped = true;
        }
        // Uses the view's own size rather than the surfaceWidth and surfaceHeight arguments.
        int width = testPriviViaActivity2.binding.renderView.getWidth();
        int height = testPriviViaActivity2.binding.renderView.getHeight();
        float maxSize = DrawSize.useSize.maxSize;
        CanvasRect fitInside = ImageUtils.fitInside(maxSize, maxSize, testPriviViaActivity2.bitmap.getWidth(), testPriviViaActivity2.bitmap.getHeight());
        // Only the ratio of this fitted size is used below, so a 1080 by 540 fit passes 2.0 as the
        // aspect.
        Size size = new Size((int) fitInside.width, (int) fitInside.height);
        int imageWidth = size.getWidth();
        int imageHeight = size.getHeight();
        int renderFrame = testPriviViaActivity2.dispersionRenderer.renderFrame(textureId, time);
        CanvasRect fitToViewport = ImageUtils.fitToViewport(width, height, (imageWidth * 1.0f) / imageHeight);
        // Set after renderFrame returns, so the final draw lands in the fitted rectangle.
        GLES20.glViewport((int) fitToViewport.x, (int) fitToViewport.y, fitToViewport.wInt(), fitToViewport.hInt());
        testPriviViaActivity2.textureProgram.draw(null, GlShaderUtils.texCoordBuffer, null, null, renderFrame);
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        TestPriviViaActivity testPriviViaActivity3 = this.activity;
        float elapsed = (float) elapsedMillis;
        // Pad the frame up to about 24 fps, or wait 16 ms if the frame already took longer
        testPriviViaActivity3.frameDelay = (long) (elapsed >= 41.666668f ? 16.0f : 41.666668f - elapsed);
        return 0;
    }

    @Override // com.calvinia.cartoon.view.RenderSurfaceView.RenderCallback
    public void onCoreReady(EglCore eglCore) {
    }

    @Override // com.calvinia.cartoon.view.RenderSurfaceView.RenderCallback
    public void onSurfaceReady(EglCore eglCore, EglSurface eglSurface) {
    }

    @Override // com.calvinia.cartoon.view.RenderSurfaceView.RenderCallback
    public void release() {
        int textureId = activity.textureId;
        // Deletes only a loaded texture and then resets the id; the program and renderer are not
        // touched here.
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            activity.textureId = -1;
        }
    }
}
