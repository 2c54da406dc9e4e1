package core.app.cartoon.feature.animate.template;

import app.gl.filter2.TextureProgram;
import app.render.gl.frame.RenderTarget;
import core.common.video.export.FrameRenderer;
import core.common.video.media.info.MediaInfo;
import core.common.video.media.info.MediaKind;

/**
 * 视频图层的渲染状态：视频信息，以及按需创建的解码渲染器、离屏目标和纹理程序（GL 对象，在 GL 线程上创建和释放）。
 */
public class VideoLayerRenderer {

    public final MediaInfo mediaInfo;
    public FrameRenderer frameRenderer;
    public RenderTarget renderTarget;
    public TextureProgram textureProgram;

    /**
     * @param sourceType 0 file path or content uri, 1 assets, 2 raw resource id
     */
    public VideoLayerRenderer(String videoPath, int sourceType) {
        mediaInfo = new MediaInfo(MediaKind.VIDEO, videoPath, videoPath, sourceType);
    }
}
