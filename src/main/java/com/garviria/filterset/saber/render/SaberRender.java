/*
 * Renders a saber glow mesh offscreen so it can be composited later. A caller sets the bean, size
 * and time, then calls draw. draw builds the shader program and FrameBuffer on first use, clears
 * the buffer to transparent and draws the bean's vertices as a triangle strip with
 * premultiplied-alpha blending. getRenderTexture hands that buffer's texture to the compositor.
 * release deletes both GL objects, and the next draw rebuilds them.
 */
package com.garviria.filterset.saber.render;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import com.garviria.filterset.saber.bean.SaberBean;

import app.gl.filter2.FrameBuffer;
import app.gl.util.TextureUtils;

/**
 * 画光剑：把 SaberBean 的网格用加色混合画进自己的帧缓冲，中心偏白、边缘是 diffuseColor 并向外衰减。
 * 需要在 GL 线程上调用；getRenderTexture 是最近一次 draw 的结果。
 */
public class SaberRender {

    /**
     * Each vertex is four floats. xy is already in clip space, so no matrix is applied. zw is
     * passed unchanged to the fragment shader as vInfo.
     */
    private static final String VERTEX = ""
            + "attribute vec4 aData;\n"
            + "varying vec2 vInfo;\n"
            + "void main() {\n"
            + "  vInfo = aData.zw;\n"
            + "  gl_Position = vec4(aData.xy, 0.0, 1.0);\n"
            + "}\n";
    /**
     * across is the distance from the blade centre line. Example: at across 0.5, glow = exp(-1) ≈
     * 0.37 and core = 0. Colour moves up to 80% toward white inside the core. flicker swings
     * between 0.8 and 1.0. Output is premultiplied (rgb times a), which the GL_ONE blend below
     * expects.
     */
    private static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + "varying vec2 vInfo;\n"
            + "uniform vec3 uColor;\n"
            + "uniform float uTime;\n"
            + "void main() {\n"
            + "  float across = abs(vInfo.x);\n"
            + "  float glow = exp(-across * across * 4.0);\n"
            + "  float core = 1.0 - smoothstep(0.0, 0.35, across);\n"
            + "  float flicker = 0.9 + 0.1 * sin(uTime * 0.05);\n"
            + "  float fade = vInfo.y * flicker;\n"
            + "  vec3 color = mix(uColor * glow, vec3(1.0), core * 0.8);\n"
            + "  float a = clamp(max(glow, core) * fade, 0.0, 1.0);\n"
            + "  gl_FragColor = vec4(color * a, a);\n"
            + "}\n";

    public final Context context;
    public SaberBean saberBean;
    /**
     * -1 means not built. initResIfNeeded and release test this sign.
     */
    public int programId = -1;
    public int dataLocation;
    public int colorLocation;
    public int timeLocation;
    public FrameBuffer frameBuffer;
    public int width;
    public int height;
    public float timeMs;

    public SaberRender(Context context) {
        this.context = context;
    }

    public void setSaberBean(SaberBean saberBean) {
        this.saberBean = saberBean;
    }

    /**
     * Builds the program and the frame buffer once.
     */
    public void initResIfNeeded() {
        // True at first and again after release, which resets programId to -1.
        if (programId <= 0) {
            programId = TextureUtils.createProgram(VERTEX, FRAGMENT);
            dataLocation = GLES20.glGetAttribLocation(programId, "aData");
            colorLocation = GLES20.glGetUniformLocation(programId, "uColor");
            timeLocation = GLES20.glGetUniformLocation(programId, "uTime");
        }
        if (frameBuffer == null) {
            frameBuffer = new FrameBuffer();
        }
    }

    public void changeSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setTime(float timeMs) {
        this.timeMs = timeMs;
    }

    /**
     * Draws the light into the own frame buffer; inputTexture is not used (-1 is fine).
     */
    public void draw(int inputTexture) {
        initResIfNeeded();
        // Until changeSize gives a positive size, nothing is bound or cleared, and the buffer
        // keeps whatever an earlier draw left.
        if (width <= 0 || height <= 0) {
            return;
        }
        frameBuffer.bind(width, height);
        GLES20.glViewport(0, 0, width, height);
        // Transparent black, so the additive composite in SaberScene adds nothing where no blade
        // is drawn.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // A triangle strip needs at least three vertices. With fewer, or with no program, the
        // output stays the cleared transparent frame.
        if (saberBean != null && saberBean.vertexCount > 2 && programId > 0) {
            // Falls back to the same default colour as Body.
            int color = saberBean.params != null && saberBean.params.body != null
                    ? saberBean.params.body.getDiffuseColor() : 0xFF4FC3F7;
            GLES20.glUseProgram(programId);
            GLES20.glUniform3f(colorLocation, Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
            // Wraps time to one period of the shader's sin(uTime * 0.05), which is 2π/0.05 ≈
            // 125.66 ms. This keeps uTime small for mediump floats. Example: 1000 ms becomes 1000
            // − 7 × 125.66 ≈ 120.4.
            GLES20.glUniform1f(timeLocation, (float) (timeMs % (2.0 * Math.PI / 0.05)));
            // glVertexAttribPointer reads from the buffer's current position, so it is rewound
            // first.
            saberBean.meshBuffer.position(0);
            GLES20.glEnableVertexAttribArray(dataLocation);
            // A stride of 16 bytes is four floats per vertex, matching the vec4 aData.
            GLES20.glVertexAttribPointer(dataLocation, 4, GLES20.GL_FLOAT, false, 16, saberBean.meshBuffer);
            GLES20.glEnable(GLES20.GL_BLEND);
            // ONE / ONE_MINUS_SRC_ALPHA is "over" blending for premultiplied colour. Where parts
            // of the strip overlap, they build up.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, saberBean.vertexCount);
            // Blend, attribute array and program are restored so later passes on this context do
            // not inherit them.
            GLES20.glDisable(GLES20.GL_BLEND);
            GLES20.glDisableVertexAttribArray(dataLocation);
            GLES20.glUseProgram(0);
        }
        frameBuffer.unbind();
    }

    public int getRenderTexture() {
        // -1 before the first draw and after release.
        return frameBuffer == null ? -1 : frameBuffer.getTexture();
    }

    /**
     * Must run on the GL thread with the context current.
     */
    public void release() {
        if (programId > 0) {
            GLES20.glDeleteProgram(programId);
            programId = -1;
        }
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
    }
}
