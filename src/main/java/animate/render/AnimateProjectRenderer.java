/*
 * Renders an animated template project frame by frame for video export. init builds an
 * AnimateRenderEngine in non-preview mode from project and animateItem, so project must be
 * assigned before init. It also clears each layer's texture id and blend filter. render asks the
 * engine for a texture at each timestamp and copies it through a TextureProgram into the frame
 * buffer the processor supplies. release frees both the engine and the program.
 */
package animate.render;

import android.opengl.GLES20;

import com.garviria.filterset.saber.bean.SaberParamBean;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.FrameLayer;
import com.calvinia.cartoon.bean.VideoLayer;
import com.calvinia.cartoon.view.RenderSurfaceView;

import animate.template.AnimateRenderEngine;

import app.gl.filter2.TextureProgram;
import app.gl.util.TextureUtils;
import app.util.FileUtils;
import app.gl.filter2.EglCore;
import lib.media.egl.frame.EglFrameBuffer;
import app.render.gl.frame.FrameInfo;
import lib.media.export.VideoProcessor;
import lib.media.video.VideoRenderer;

import java.util.Iterator;

public class AnimateProjectRenderer implements VideoRenderer {

    /**
     * Required before init: its size sets the engine's aspect ratio and its layers are reset
     * there.
     */
    public Project project;
    public RenderSurfaceView surfaceView;
    public String path;
    /** The project's folder (set by the editor's MP4 export). */
    public String dirPath;
    public AnimateItem animateItem;
    public SaberParamBean saberParams;
    /** Saber params under the name the export code sets; used when saberParams is null. */
    public SaberParamBean saberParamBean;
    /** Optional source and mask images handed over by the export code; the engine reads the project. */
    public android.graphics.Bitmap inputBitmap;
    public android.graphics.Bitmap maskBitmap;
    /**
     * Created in init; copies the engine's output texture into the export frame buffer.
     */
    public TextureProgram filterRenderer;
    public AnimateRenderEngine renderEngine;

    @Override
    public void init(EglCore eglCore, VideoProcessor videoProcessor, int width, int height) {
        renderEngine = new AnimateRenderEngine(FileUtils.context);
        renderEngine.project = project;
        renderEngine.animateItem = animateItem;
        renderEngine.isPreview = false;
        // Cast to float before dividing, so 1080/1920 gives 0.5625 instead of integer 0.
        renderEngine.setAspectRatio((float) project.width / project.height);
        // Falls back to the export-set saberParamBean; saberParams wins when both are set.
        if (saberParams == null) {
            saberParams = saberParamBean;
        }
        if (saberParams != null) {
            renderEngine.saberParams = saberParams;
            // Also pushes the params into an existing saberBean; if the engine has none, only the
            // field is set.
            if (renderEngine.saberBean != null) {
                renderEngine.saberBean.setParams(saberParams);
            }
        }

        filterRenderer = new TextureProgram();
        // Every layer loses its texture id and blend filter; video layers also drop their
        // renderer, and frame layers keep everything else.
        Iterator<Layer> iterator = project.layers.iterator();
        while (iterator.hasNext()) {
            Layer layer = iterator.next();
            // 重置layer的部分属性值
            layer.textureId = -1;
            layer.blendFilter = null;
            if (layer instanceof FrameLayer) {
                // frame layers are not reset any further
            } else if (layer instanceof VideoLayer) {
                ((VideoLayer) layer).videoLayerRenderer = null;
            }
        }
    }

    @Override
    public void release() {
        // Null checks let release run even if init never ran.
        if (renderEngine != null) {
            renderEngine.release();
        }
        if (filterRenderer != null) {
            filterRenderer.release();
        }
    }

    @Override
    public void render(VideoProcessor videoProcessor, FrameInfo frameInfo, long timeUs) {
        // When asked for the processor's last timestamp, steps back one frame; at 30 fps that is
        // 1,000,000/30 ≈ 33,333 µs, and the float result is narrowed back to long by the compound
        // assignment.
        if (timeUs == videoProcessor.lastTimeUs) {
            timeUs -= 1000000f / videoProcessor.frameRate;
        }
        int textureId = renderEngine.renderAt(videoProcessor.width, videoProcessor.height, timeUs);

        // The processor must hand over an EglFrameBuffer; any other FrameInfo throws
        // ClassCastException here.
        EglFrameBuffer frameBuffer = (EglFrameBuffer) frameInfo;
        frameBuffer.bind();
        // Viewport matches the output size, so the copy fills the whole frame buffer.
        GLES20.glViewport(0, 0, videoProcessor.width, videoProcessor.height);
        filterRenderer.drawTexture(
                TextureUtils.CUBE_BUFFER,
                TextureUtils.TEXTURE_BUFFER,
                null,
                null,
                textureId,
                true
        );
        // Unbinds so later GL work does not draw into the export buffer.
        frameBuffer.unbind();

    }
}
