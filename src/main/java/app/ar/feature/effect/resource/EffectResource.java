/*
 * Runs a small GLES 2.0 pipeline for the AR page. Camera Y, U and V planes become rotated RGB in
 * texture 0, masked segment images are painted into texture 1, blend lays one texture over another
 * into texture 2 or 3, and render draws a result to the default framebuffer. The four off-screen
 * textures share one size, held in targetWidth and targetHeight, and are made by ensureTargets. A
 * non-zero textures[0] marks them as allocated. Programs are built lazily on first use and cleared
 * by release, and all calls need the current GL context.
 */
package app.ar.feature.effect.resource;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * AR 页的 GL 渲染资源：YUV 转 RGB、分割图合成、混合与上屏。所有方法都在 GL 线程调用。
 * 中间结果画在离屏纹理上，方法返回纹理 id（-1 表示没有内容）。
 */
public class EffectResource {
    /**
     * Shared by all three programs. Positions are used as given, while texture coordinates are
     * multiplied by texMatrix, so rotation and mirroring happen in texture space without moving
     * the quad.
     */
    public static final String VERTEX = "attribute vec4 position;\nattribute vec2 inputCoord;\nvarying vec2 coord;\n"
            + "uniform mat4 texMatrix;\nvoid main() {\n  gl_Position = position;\n  coord = (texMatrix * vec4(inputCoord, 0.0, 1.0)).xy;\n}";
    /**
     * Each plane has one channel, so .r is the byte divided by 255. U and V are centred by
     * subtracting 0.5 before the YUV to RGB weights are applied, and alpha is always 1.
     */
    public static final String FRAGMENT_YUV = "precision mediump float;\nvarying vec2 coord;\n"
            + "uniform sampler2D yTex;\nuniform sampler2D uTex;\nuniform sampler2D vTex;\nvoid main() {\n"
            + "  float y = texture2D(yTex, coord).r;\n  float u = texture2D(uTex, coord).r - 0.5;\n  float v = texture2D(vTex, coord).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n}";
    /** 分割图：亮度作颜色，蒙版作透明度 */
    public static final String FRAGMENT_SEGMENT = "precision mediump float;\nvarying vec2 coord;\n"
            + "uniform sampler2D yTex;\nuniform sampler2D uTex;\nvoid main() {\n"
            + "  float l = texture2D(yTex, coord).r;\n  float a = texture2D(uTex, coord).r;\n  gl_FragColor = vec4(l * a, l * a, l * a, a);\n}";
    /**
     * Plain sampling program used by both blend and render; the output keeps the source alpha.
     */
    public static final String FRAGMENT_COPY = "precision mediump float;\nvarying vec2 coord;\n"
            + "uniform sampler2D yTex;\nvoid main() {\n  gl_FragColor = texture2D(yTex, coord);\n}";
    /**
     * Column-major 4x4 identity. setRotation and the texMatrix default clone it before changing
     * anything.
     */
    public static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    /**
     * UVs in the same corner order as fullVertices: (0,0) meets (-1,-1) and (1,1) meets (1,1), so
     * the whole texture fills the quad.
     */
    public static final float[] FULL_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * drawSegment falls back on this default size, swapped, only when no target exists yet.
     */
    public int inputWidth = 1280;
    public int inputHeight = 720;
    public int rotation;
    public boolean frontCamera;
    public float[] texMatrix = IDENTITY.clone();
    /**
     * A program id of 0 means the program is not built yet; both the lazy checks and release rely
     * on this.
     */
    public int yuvProgram;
    public int segmentProgram;
    public int copyProgram;
    /** 0: yuv 输出, 1: 分割图, 2/3: 混合结果（交替使用） */
    public int[] frameBuffers = new int[4];
    public int[] textures = new int[4];
    public int targetWidth;
    public int targetHeight;
    /**
     * blend flips this index before drawing, so the first blend writes to texture 3.
     */
    public int blendIndex = 2;

    /**
     * 旋转角为 90/270 时输出宽高互换；前摄像头水平镜像。
     */
    public void setRotation(int rotation, boolean frontCamera) {
        this.rotation = rotation;
        this.frontCamera = frontCamera;
        float[] m = IDENTITY.clone();
        // Applied to a coordinate, these steps move it so the centre (0.5, 0.5) becomes the
        // origin, mirror it for the front camera, rotate it, then move it back. For example,
        // rotation 90 sends (1, 0.5) to (0.5, 1).
        android.opengl.Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        android.opengl.Matrix.rotateM(m, 0, rotation, 0f, 0f, 1f);
        if (frontCamera) {
            android.opengl.Matrix.scaleM(m, 0, 1f, -1f, 1f);
        }
        android.opengl.Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
        texMatrix = m;
    }

    /**
     * Expects 4:2:0 planes, with U and V at half width and half height, and returns textures[0]
     * holding the RGB frame.
     */
    public int drawYuv(int yTexture, int uTexture, int vTexture, int width, int height,
                       ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer) {
        upload(yTexture, width, height, yBuffer);
        // The half sizes use integer division, so a 1281-wide frame gives 640-wide chroma planes.
        upload(uTexture, width / 2, height / 2, uBuffer);
        upload(vTexture, width / 2, height / 2, vBuffer);
        // At 90 or 270 degrees the output is transposed: a 1280x720 frame at rotation 90 needs a
        // 720x1280 target. Any change of size reallocates all four textures.
        boolean swap = rotation % 180 != 0;
        ensureTargets(swap ? height : width, swap ? width : height);
        if (yuvProgram == 0) {
            yuvProgram = createProgram(VERTEX, FRAGMENT_YUV);
        }
        bindTarget(0);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(yuvProgram);
        bindTexture(yuvProgram, "yTex", 0, yTexture);
        bindTexture(yuvProgram, "uTex", 1, uTexture);
        bindTexture(yuvProgram, "vTex", 2, vTexture);
        drawQuad(yuvProgram, fullVertices(), FULL_COORDS, texMatrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return textures[0];
    }

    /**
     * 把分割图按 rect（left, top, right, bottom，0..1）画到分割纹理上；first 为 true 时先清空。
     */
    public int drawSegment(int imageTexture, int imageWidth, int imageHeight, ByteBuffer imageBuffer,
                           int maskTexture, int maskWidth, int maskHeight, ByteBuffer maskBuffer,
                           float[] rect, boolean first) {
        // An upload is skipped when its buffer holds fewer than width*height bytes, and that
        // texture then keeps its old contents.
        upload(imageTexture, imageWidth, imageHeight, imageBuffer);
        upload(maskTexture, maskWidth, maskHeight, maskBuffer);
        // Keeps the current target size. With no target allocated, it creates 720x1280 targets
        // from the swapped defaults.
        ensureTargets(targetWidth > 0 ? targetWidth : inputHeight, targetHeight > 0 ? targetHeight : inputWidth);
        if (segmentProgram == 0) {
            segmentProgram = createProgram(VERTEX, FRAGMENT_SEGMENT);
        }
        bindTarget(1);
        // Passing true once and then false lets several segments build up in texture 1 for one
        // frame.
        if (first) {
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        GLES20.glUseProgram(segmentProgram);
        bindTexture(segmentProgram, "yTex", 0, imageTexture);
        bindTexture(segmentProgram, "uTex", 1, maskTexture);
        // A null or short rect falls back to the whole target.
        float[] r = rect != null && rect.length >= 4 ? rect : new float[]{0f, 0f, 1f, 1f};
        // Maps 0..1 to clip space -1..1. For example, rect {0.25, 0.25, 0.75, 0.75} gives l = t =
        // -0.5 and rr = b = 0.5, which covers the middle half in each direction.
        float l = r[0] * 2f - 1f, t = r[1] * 2f - 1f, rr = r[2] * 2f - 1f, b = r[3] * 2f - 1f;
        drawQuad(segmentProgram, new float[]{l, t, rr, t, l, b, rr, b}, FULL_COORDS, texMatrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return textures[1];
    }

    /** 把 top 按透明度叠到 base 上，返回新的纹理 */
    public int blend(int base, int top) {
        // -1 marks an empty layer, so when one side is missing the other side is returned
        // unchanged and nothing is drawn.
        if (top == -1) return base;
        if (base == -1) return top;
        if (copyProgram == 0) {
            copyProgram = createProgram(VERTEX, FRAGMENT_COPY);
        }
        // Alternating between 2 and 3 lets a base that came from the previous blend be read while
        // the other texture is written. Each result therefore stays valid only until the second
        // blend after it.
        blendIndex = blendIndex == 2 ? 3 : 2;
        bindTarget(blendIndex);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(copyProgram);
        bindTexture(copyProgram, "yTex", 0, base);
        // The base is copied with IDENTITY, so it is not rotated or mirrored a second time.
        drawQuad(copyProgram, fullVertices(), FULL_COORDS, IDENTITY);
        GLES20.glEnable(GLES20.GL_BLEND);
        // ONE with ONE_MINUS_SRC_ALPHA composites premultiplied colour, which matches the segment
        // shader writing colour times alpha. Blending is turned off again after this draw.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        bindTexture(copyProgram, "yTex", 0, top);
        drawQuad(copyProgram, fullVertices(), FULL_COORDS, IDENTITY);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return textures[blendIndex];
    }

    /** 画到当前绑定的窗口表面；textureCoordinates 为 4 个顶点的 uv */
    public void render(int texture, float[] textureCoordinates) {
        if (texture == -1) return;
        if (copyProgram == 0) {
            copyProgram = createProgram(VERTEX, FRAGMENT_COPY);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glUseProgram(copyProgram);
        bindTexture(copyProgram, "yTex", 0, texture);
        // The caller's UVs replace FULL_COORDS, which lets the caller crop or flip the image on
        // screen.
        drawQuad(copyProgram, fullVertices(), textureCoordinates, IDENTITY);
    }

    public void release() {
        // Textures and framebuffers are deleted only when allocated. Zeroing the arrays and the
        // size afterwards makes the next ensureTargets allocate again.
        if (textures[0] != 0) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
        }
        textures = new int[4];
        frameBuffers = new int[4];
        targetWidth = 0;
        targetHeight = 0;
        // Each built program is deleted and its id reset to 0, so the next draw rebuilds it.
        for (int program : new int[]{yuvProgram, segmentProgram, copyProgram}) {
            if (program != 0) GLES20.glDeleteProgram(program);
        }
        yuvProgram = segmentProgram = copyProgram = 0;
    }

    public void ensureTargets(int width, int height) {
        // Targets are reused only while the size matches. Any change deletes and regenerates all
        // four, so texture ids held by callers stop being valid.
        if (width == targetWidth && height == targetHeight && textures[0] != 0) {
            return;
        }
        if (textures[0] != 0) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
        }
        targetWidth = width;
        targetHeight = height;
        GLES20.glGenTextures(textures.length, textures, 0);
        GLES20.glGenFramebuffers(frameBuffers.length, frameBuffers, 0);
        for (int i = 0; i < textures.length; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Each texture gets empty RGBA storage, with linear filtering and edge clamping, which
            // GLES 2.0 needs for sizes that are not powers of two.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            // The framebuffer with the same index gets this texture as its colour attachment.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[i], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private void bindTarget(int index) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[index]);
        // The viewport is set to the target size on every bind, so quads fill the off-screen
        // texture.
        GLES20.glViewport(0, 0, targetWidth, targetHeight);
    }

    private static float[] fullVertices() {
        // Corner order is bottom-left, bottom-right, top-left, top-right, which a four-vertex
        // triangle strip turns into one rectangle.
        return new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    }

    private static void upload(int texture, int width, int height, ByteBuffer buffer) {
        // Position is reset to 0 so GL reads from the first byte.
        if (buffer == null || width <= 0 || height <= 0 || buffer.capacity() < width * height) return;
        buffer.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Alignment 1 is needed because one-byte rows whose width is not a multiple of 4 would
        // otherwise be read as padded.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer);
    }

    private static void bindTexture(int program, String name, int unit, int texture) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
    }

    /**
     * Attribute and uniform locations are looked up on each call, and the two attributes are
     * enabled only for this draw.
     */
    private static void drawQuad(int program, float[] vertices, float[] coords, float[] matrix) {
        int position = GLES20.glGetAttribLocation(program, "position");
        int inputCoord = GLES20.glGetAttribLocation(program, "inputCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "texMatrix"), 1, false, matrix, 0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, floatBuffer(vertices));
        GLES20.glEnableVertexAttribArray(inputCoord);
        GLES20.glVertexAttribPointer(inputCoord, 2, GLES20.GL_FLOAT, false, 0, floatBuffer(coords));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(inputCoord);
    }

    private static FloatBuffer floatBuffer(float[] data) {
        // GL reads this memory itself, so it must be a direct buffer in native byte order, with
        // position 0 as the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Shaders can be deleted once they are attached and linked; they are freed only together
        // with the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
