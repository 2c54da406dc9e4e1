/*
 * Renders a dispersion effect for video export. init lazily creates a TextureProgram and a
 * DispersionRenderer loaded from dispersion, imagePath and dirPath, then uploads the decoded image
 * as a texture. render feeds that texture to the engine at half the frame timestamp and copies the
 * engine's result into the processor's frame buffer.
 */
package animate.render;

import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.gl.filter2.TextureProgram;
import lib.shader.GlShaderUtils;
import app.gl.filter2.EglCore;
import lib.media.egl.frame.EglFrameBuffer;
import app.render.gl.frame.FrameInfo;
import lib.media.export.VideoProcessor;
import lib.media.video.VideoRenderer;

public class DispersionRenderer2 implements VideoRenderer {
    public String dirPath;
    public String imagePath;
    public Dispersion dispersion;
    public RenderSurfaceView surfaceView;
    public int textureId;
    public DispersionRenderer engine;
    public TextureProgram filterRenderer;

    public float time = 0.0f;



    @Override
    public void init(EglCore eglCore, VideoProcessor videoProcessor, int width, int height) {
        if (filterRenderer == null) {
            filterRenderer = new TextureProgram();
        }
        if (engine == null) {
            // Built only once; flipped is set after load.
            engine = new DispersionRenderer(surfaceView);
            engine.load(dispersion, imagePath, dirPath);
            engine.flipped = true;
        }
        // Uploaded on every init, unlike the engine and program, which are reused when already
        // present.
        textureId = GlShaderUtils.loadTexture(BitmapFactory.decodeFile(imagePath));
    }

    @Override
    public void release() {
        if (filterRenderer != null) {
            // Nulling the program makes a later init create a new one; the engine is kept.
            filterRenderer.release();
            filterRenderer = null;
        }
    }

    @Override
    public void render(VideoProcessor videoProcessor, FrameInfo frameInfo, long timeUs) {
        Log.e("TAG", "render: timeUs" + timeUs );

        EglFrameBuffer frameBuffer = (EglFrameBuffer) frameInfo;
        frameBuffer.bind();
        GLES20.glViewport(0, 0, videoProcessor.width, videoProcessor.height);
        // Output size is pushed to the engine before each frame.
        engine.width = videoProcessor.width;
        engine.height = videoProcessor.height;
        // Time is halved: a frame at 2,000,000 µs renders the engine at 1,000,000, so the effect
        // advances at half the video's rate.
        int texture = engine.renderFrame(textureId, timeUs * 1.0f / 2.0f);
        filterRenderer.drawTexture(
                GlShaderUtils.FULL_BUFFER,
                null,
                null,
                null,
                texture,
                true
        );

        frameBuffer.unbind();
        time += 3000000L * 0.0068750004f;
    }

}
