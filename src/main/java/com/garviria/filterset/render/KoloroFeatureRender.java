/*
 * Colour-grades one bitmap onto the current GL surface through a single fragment shader. setImage
 * and setParam only store inputs; draw lazily builds the program and texture, clears the viewport
 * to black and, when both exist, sends the scaled slider values as uniforms and draws a full quad.
 * release deletes the program and texture, after which the next draw rebuilds them.
 */
package com.garviria.filterset.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.gl.util.TextureUtils;
import lightcone.com.pack.bean.koloro.KoloroParam;

/**
 * Koloro 调色预览：把图片按 KoloroParam 调色后画到当前 surface。各值是滑杆显示值（-100..100，0 不变），
 * NotNeedDraw 的项按 0 处理。只在 GL 线程上调用。
 */
public class KoloroFeatureRender {
    /**
     * Per pixel: exposure scales by 2 to the power uExposure, brightness adds, contrast stretches
     * around 0.5, saturation mixes with the luma-weighted grey, temperature raises red and lowers
     * blue while tint raises green, and fade pulls toward 0.5 grey; the result is clamped to 0..1
     * and alpha is kept. Example: uExposure 1 doubles a 0.3 channel to 0.6, and uSaturation -1
     * gives pure grey.
     */
    private static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform float uBrightness;\n"
            + "uniform float uExposure;\n"
            + "uniform float uContrast;\n"
            + "uniform float uSaturation;\n"
            + "uniform float uTemperature;\n"
            + "uniform float uTint;\n"
            + "uniform float uFade;\n"
            + "void main() {\n"
            + "  vec4 c = texture2D(uTexture, vTexCoord);\n"
            + "  vec3 rgb = c.rgb * pow(2.0, uExposure) + uBrightness;\n"
            + "  rgb = (rgb - 0.5) * (1.0 + uContrast) + 0.5;\n"
            + "  float l = dot(rgb, vec3(0.299, 0.587, 0.114));\n"
            + "  rgb = mix(vec3(l), rgb, 1.0 + uSaturation);\n"
            + "  rgb += vec3(uTemperature, uTint, -uTemperature) * 0.1;\n"
            + "  rgb = mix(rgb, vec3(0.5), uFade * 0.5);\n"
            + "  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}\n";

    public KoloroParam param = new KoloroParam();
    public Bitmap image;
    public int programId;
    public int textureId;
    public int outputWidth;
    public int outputHeight;

    public void setImage(Bitmap image) {
        // A different bitmap makes the uploaded texture stale, so it is deleted here and rebuilt
        // by the next draw; setting the same bitmap again keeps it.
        if (image != this.image && textureId > 0) {
            TextureUtils.deleteTexture(textureId);
            textureId = 0;
        }
        this.image = image;
    }

    public void setParam(KoloroParam param, int width, int height) {
        // Null falls back to default params so draw never reads a null param.
        this.param = param == null ? new KoloroParam() : param;
        onOutputSizeChanged(width, height);
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    private static float value(float show, boolean notNeedDraw) {
        // Maps a slider value to shader units: 50 becomes 0.5, and a skipped item becomes 0, which
        // leaves the pixel unchanged for that step.
        return notNeedDraw ? 0f : show / 100f;
    }

    public void draw() {
        if (programId == 0) {
            programId = TextureUtils.createProgram(TextureUtils.QUAD_VERTEX_SHADER, FRAGMENT);
        }
        // Upload waits until draw, on the GL thread, and skips a missing or recycled bitmap.
        if (textureId <= 0 && image != null && !image.isRecycled()) {
            textureId = TextureUtils.loadTexture(image, false);
        }
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Without a program or texture the frame stays cleared to black.
        if (programId == 0 || textureId <= 0) {
            return;
        }
        KoloroParam p = param;
        GLES20.glUseProgram(programId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "uTexture"), 0);
        // Brightness is halved on top, so a slider at 100 adds 0.5 to every channel.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uBrightness"), value(p.brightness, p.brightnessNotNeedDraw) * 0.5f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uExposure"), value(p.exposure, p.exposureNotNeedDraw));
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uContrast"), value(p.contrast, p.contrastNotNeedDraw));
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uSaturation"), value(p.saturation, p.saturationNotNeedDraw));
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uTemperature"), value(p.temperature, p.temperatureNotNeedDraw));
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uTint"), value(p.tint, false));
        // Negative fade is clipped to 0, so only 0..100 pulls toward grey; 100 gives uFade 1, a
        // half mix.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uFade"), Math.max(0f, value(p.fade, p.fadeNotNeedDraw)));
        int position = GLES20.glGetAttribLocation(programId, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(programId, "aTexCoord");
        TextureUtils.drawQuad(position, texCoord);
        // Unbinds texture and program so later GL code on this thread starts with nothing bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
        if (textureId > 0) {
            TextureUtils.deleteTexture(textureId);
            textureId = 0;
        }
    }
}
