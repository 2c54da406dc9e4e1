/*
 * Draws each video frame through a posterising shader. render first has FrameRenderer draw the
 * source frame for the clip-relative time into the off-screen sourceFrame. It then binds the
 * target frame, draws a full-screen quad sampling sourceFrame, and unbinds the target when it is
 * an EglFrameBuffer. init builds the off-screen buffer and the GL program; render calls it itself
 * when that has not happened. The shader runs with levels 4 and a saturation of 1.6 in effectMode
 * 3 and 1.2 otherwise. All GL calls need a current context on the calling thread.
 */
package app.video.listeners;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.gl.filter2.EglCore;
import app.render.gl.frame.FrameInfo;
import app.util.ResultCallback;
import core.common.video.export.FrameRenderer;
import core.common.video.media.info.MediaInfo;
import lib.media.egl.frame.EglFrameBuffer;
import lib.media.export.VideoProcessor;
import lib.media.video.VideoRenderer;

/**
 * 给视频加 AR 特效的渲染节点：先把源视频的帧画到离屏缓冲，再用色阶量化（漫画化）着色器画到目标上。
 * effectMode 3（3D 游戏）额外提高饱和度。startUs 为视频在时间线上的起点。
 */
public class VideoRenderNode implements VideoRenderer {
    /**
     * Passes the vertex position through unchanged and forwards the texture coordinate to the
     * fragment stage.
     */
    public static final String VERTEX = "attribute vec4 position;\nattribute vec2 inputCoord;\nvarying vec2 coord;\n"
            + "void main() {\n  gl_Position = position;\n  coord = inputCoord;\n}";
    /**
     * Luminance uses the 0.299/0.587/0.114 weights. mix with saturation above 1 pushes colours
     * away from grey. Each channel is then rounded to the nearest step of 1/levels: with levels 4,
     * 0.6 gives floor(2.9) = 2, which is 0.5.
     */
    public static final String FRAGMENT = "precision mediump float;\nvarying vec2 coord;\nuniform sampler2D inputTexture;\n"
            + "uniform float levels;\nuniform float saturation;\nvoid main() {\n"
            + "  vec4 c = texture2D(inputTexture, coord);\n"
            + "  float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "  vec3 s = mix(vec3(l), c.rgb, saturation);\n"
            + "  gl_FragColor = vec4(floor(s * levels + 0.5) / levels, c.a);\n}";

    public final MediaInfo mediaInfo;
    public final long startUs;
    public final int layer;
    public final int effectMode;
    public final int rotation;
    /** 人脸个数变化时回报（没有人脸模型时不回报） */
    public ResultCallback faceCountListener;
    public FrameRenderer frameRenderer;
    public EglFrameBuffer sourceFrame;
    public int program;

    public VideoRenderNode(MediaInfo mediaInfo, long startUs, int layer, int effectMode, int rotation) {
        this.mediaInfo = mediaInfo;
        this.startUs = startUs;
        this.layer = layer;
        this.effectMode = effectMode;
        this.rotation = rotation;
        this.frameRenderer = new FrameRenderer(mediaInfo);
    }

    @Override
    public void init(EglCore eglCore, VideoProcessor videoProcessor, int width, int height) {
        // The off-screen buffer matches the output size, so the source frame is drawn at the
        // target resolution.
        frameRenderer.init(eglCore, videoProcessor, width, height);
        sourceFrame = new EglFrameBuffer(width, height);
        program = createProgram();
    }

    @Override
    public void render(VideoProcessor videoProcessor, FrameInfo frameInfo, long timeUs) {
        if (frameInfo == null) {
            return;
        }
        if (sourceFrame == null) {
            // Lazy setup when init was never called; a null EglCore is passed and the size comes
            // from the target frame.
            init(null, videoProcessor, frameInfo.getWidth(), frameInfo.getHeight());
        }
        // Times before startUs are clamped to 0: timeUs 1,500,000 with startUs 2,000,000 renders
        // the clip's frame at 0.
        frameRenderer.render(videoProcessor, sourceFrame, Math.max(0, timeUs - startUs));
        frameInfo.bind();
        frameInfo.clear();
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceFrame.getTextureId());
        // Uniforms are set on every draw, after glUseProgram, because a uniform location applies
        // only to the program in use.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputTexture"), 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "levels"), 4f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "saturation"), effectMode == 3 ? 1.6f : 1.2f);
        int position = GLES20.glGetAttribLocation(program, "position");
        int inputCoord = GLES20.glGetAttribLocation(program, "inputCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f}));
        GLES20.glEnableVertexAttribArray(inputCoord);
        GLES20.glVertexAttribPointer(inputCoord, 2, GLES20.GL_FLOAT, false, 0, buffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f}));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(inputCoord);
        // Texture and program are unbound so later GL code starts from a neutral state.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        if (frameInfo instanceof EglFrameBuffer) {
            ((EglFrameBuffer) frameInfo).unbind();
        }
    }

    @Override
    public void release() {
        // The program is deleted only when set; 0 means there is no program.
        frameRenderer.release();
        if (sourceFrame != null) {
            sourceFrame.release();
            sourceFrame = null;
        }
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /**
     * Compile and link results are not checked. Shaders are deleted after linking; GL keeps them
     * while they stay attached to the program.
     */
    private static int createProgram() {
        int vertex = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vertex, VERTEX);
        GLES20.glCompileShader(vertex);
        int fragment = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fragment, FRAGMENT);
        GLES20.glCompileShader(fragment);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static FloatBuffer buffer(float[] data) {
        // Four bytes per float in native byte order in a direct buffer, as glVertexAttribPointer
        // reads it. The position is reset to 0 so GL reads from the first value.
        FloatBuffer b = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(data).position(0);
        return b;
    }
}
