/*
 * GL layer for a frame sequence: init copies timing and frame count from a template layer, and
 * loadTexture maps a time to a frame number, decodes that frame's PNG and uploads it as a texture,
 * keeping the texture while the frame stays the same. loadedFrame ties the current textureId to
 * its frame; destroy and clone reset it so the next call loads again.
 */
package com.calvinia.cartoon.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garviria.picsfeature.bean.layer.Layer;

import animate.template.AnimateTemplate;
import app.gl.util.TextureUtils;
import common.storage.AppPaths;

import java.text.DecimalFormat;

/**
 * 动画模板里的帧序列图层（layerType 6）：模板目录下 <image>/<image>_NN.png（NN 从 01 开始），
 * 在 [startTime, endTime) 内按模板帧率逐帧播放，播完停在最后一帧。时间单位 us。
 */
public class FrameLayer extends Layer {

    private static final long serialVersionUID = 1L;

    public String templateName;
    public long startTime;
    public long endTime;
    public int totalFrame;
    public float frameRate = 24f;

    /**
     * 当前纹理对应的帧号，0 表示还没载入
     */
    @JsonIgnore
    private transient int loadedFrame;

    public FrameLayer() {
        layerType = 6;
    }

    /**
     * 按模板第 index 个图层放置，读它的起止时间（秒）和帧数
     */
    @JsonIgnore
    public void init(AnimateTemplate animateTemplate, int index) {
        init(animateTemplate.width, animateTemplate.height, animateTemplate, index);
        AnimateTemplate.AnimateParam param = animateTemplate.animateParams.get(index);
        image = animateTemplate.templateLayers.get(index).image;
        // Seconds become microseconds: 1.5 s is 1500000.
        startTime = (long) (param.startTime * 1000_000);
        endTime = (long) (param.endTime * 1000_000);
        totalFrame = param.totalFrame;
        // A template rate of zero or less keeps the 24 fps default.
        if (animateTemplate.frameRate > 0) {
            frameRate = animateTemplate.frameRate;
        }
    }

    /**
     * 帧号 1..totalFrame 对应的文件
     */
    @JsonIgnore
    public String getFramePath(int frame) {
        // The 00 pattern pads to two digits, so frame 7 gives _07 while 123 stays _123.
        return AppPaths.getInstance().getBaseDir() + "/animate/" + templateName + "/" + image + "/"
                + image + "_" + new DecimalFormat("00").format(frame) + ".png";
    }

    /**
     * timeUs 时刻的纹理；不在显示时间内或帧图读不到时返回 -1。在渲染线程调用。
     */
    @JsonIgnore
    public int loadTexture(long timeUs) {
        if (timeUs < startTime || timeUs >= endTime || totalFrame <= 0) {
            return -1;
        }
        // At 24 fps, 0.5 s after start gives frame 13; the +1 makes the first frame number 1.
        int frame = (int) ((timeUs - startTime) / 1000_000f * frameRate) + 1;
        if (frame > totalFrame) {
            frame = totalFrame;
        }
        // The texture is reused only while it exists; -1 means none is loaded.
        if (frame == loadedFrame && textureId != -1) {
            return textureId;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(getFramePath(frame));
        if (bitmap == null) {
            return -1;
        }
        // The previous frame's texture is deleted before the new upload replaces the id.
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        textureId = TextureUtils.loadTexture(bitmap, true);
        loadedFrame = frame;
        return textureId;
    }

    @Override
    @JsonIgnore
    public void destroy() {
        super.destroy();
        loadedFrame = 0;
    }

    @NonNull
    @Override
    public FrameLayer clone() {
        FrameLayer clone = (FrameLayer) super.clone();
        clone.loadedFrame = 0;
        return clone;
    }
}
