/*
 * Holds one timed image layer of an animated template and turns it into a GL texture for a given
 * playback time. init copies timing, mask and mode flags from the template entry at an index.
 * loadTexture then takes one of three paths: a face-morph pass between neighbouring morph frames,
 * a time-driven shader pass over the layer image, or the plain image texture. Each path can send
 * its result through a mask pass, using either one mask image or a numbered PNG sequence chosen
 * from the current time. GL objects and bitmaps are created on first use and released in destroy,
 * and clone resets the source id and filter, buffer and mask handles so a copy builds its own.
 */
package com.calvinia.cartoon.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;
import com.calvinia.cartoon.App;

import animate.template.AnimateTemplate;
import animate.template.AnimateTemplateProject;
import app.feature.personality.project.ProjectManager;
import app.render.layers.FaceMorphFilter;
import app.render.layers.FrameTimeline;
import app.render.layers.ShaderProgram;
import app.util.CanvasRect;
import app.gl.filter2.FrameBuffer;
import app.gl.filter2.MaskFilter;
import common.helper.BitmapToRawWriter;
import common.storage.AppPaths;
import com.fasterxml.jackson.annotation.JsonIgnore;
import app.gl.util.TextureUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Iterator;

public class AnimateImageLayer extends Layer {

    /**
     * Layer start on the playback clock in microseconds; init converts the template's seconds, so
     * 1.5 becomes 1500000.
     */
    public long startTime;
    /**
     * 单位us
     */
    public long endTime;
    /**
     * 遮罩路径
     */
    public String mask;
    /**
     * 是否为变脸渲染
     */
    public boolean isMorphLayer;
    /**
     * Selects the shader path in loadTexture, and is only read when isMorphLayer is false.
     */
    public boolean isShakeLayer;
    public boolean isMorphRenderSpecial;
    /**
     * Start and end of a frame-sequence mask in seconds, plus its frame count, read by
     * calculateMaskFrameIndex and by the plain path.
     */
    public AnimateTemplate.MaskInfo maskInfo;
    /**
     * Folder under the animate directory from which getFrameImagePath reads mask frames; init does
     * not set it.
     */
    public String templateName;
    /**
     * 遮罩完整路径
     */
    public String maskPath;

    /**
     * Supplies the frameRate used to turn the mask's frame count into a play length.
     */
    public AnimateTemplate animateTemplate;
    public AnimateTemplate.AnimateParam animateParam;

    /**
     * Playback time of the last loadTexture call that fell inside the layer's window;
     * calculateMaskFrameIndex measures from it.
     */
    @JsonIgnore
    private transient long curTimeUs;
    @JsonIgnore
    private transient Bitmap texBitmap;
    @JsonIgnore
    private transient ShaderProgram shakeFilter;
    @JsonIgnore
    private transient FrameBuffer frameBuffer;
    /**
     * Target of both mask passes, kept apart from frameBuffer because on the shake path the mask
     * pass reads frameBuffer's texture as its input.
     */
    @JsonIgnore
    private transient FrameBuffer maskFrameBuffer;
    @JsonIgnore
    private transient MaskFilter maskFilter;
    @JsonIgnore
    private transient FrameTimeline faceMorphRender;
    /**
     * 0 means no mask texture is held; blendMask loads once and keeps it, while loadFrameMaskTexId
     * replaces it on every call.
     */
    @JsonIgnore
    private transient int maskTexId = 0;

    /**
     * Masks srcId with the sequence frame for the current time, or returns srcId unchanged once
     * the sequence has finished.
     */
    @JsonIgnore
    private int blendFrameMask(int srcId) {
        if (maskFrameBuffer == null) {
            maskFrameBuffer = new FrameBuffer();
        }
        if (maskFilter == null) {
            maskFilter = new MaskFilter();
        }
        maskTexId = loadFrameMaskTexId();
        if (maskTexId == -1) {
            return srcId;
        }
        maskFrameBuffer.setSize(width, height);
        BitmapToRawWriter.clearColorBuffer(0, 0, width, height, 0, 0, 0, 0, GLES20.GL_COLOR_BUFFER_BIT);
        maskFilter.apply(srcId, maskTexId, 1.0f);
        return maskFrameBuffer.getTexture();
    }

    /**
     * Decodes and uploads the frame PNG for the current index on every call, so each masked frame
     * costs one file decode and one texture upload.
     */
    @JsonIgnore
    private int loadFrameMaskTexId() {
        int maskFrameIndex = calculateMaskFrameIndex();
        // Deleting the previous frame first keeps at most one frame texture alive.
        if (maskTexId != 0) {
            // 删除之前的id
            GLES20.glDeleteTextures(1, new int[]{maskTexId}, 0);
            maskTexId = 0;
        }
        if (maskFrameIndex != -1) {
            String imageFrameMaskPath = getFrameImagePath(maskFrameIndex);
            Bitmap bitmap = BitmapFactory.decodeFile(imageFrameMaskPath);
            if (bitmap != null) {
                maskTexId = TextureUtils.loadTexture(bitmap);
            }
            return maskTexId;
        }
        return -1;
    }

    /**
     * Single-image mask: maskPath is decoded once and the texture is reused until destroy.
     */
    @JsonIgnore
    private int blendMask(int srcId) {
        if (maskFrameBuffer == null) {
            maskFrameBuffer = new FrameBuffer();
        }
        if (maskFilter == null) {
            maskFilter = new MaskFilter();
        }
        if (maskTexId == 0) {
            Bitmap mask = BitmapFactory.decodeFile(maskPath);
            maskTexId = TextureUtils.loadTexture(mask);
        }
        maskFrameBuffer.setSize(width, height);
        BitmapToRawWriter.clearColorBuffer(0, 0, width, height, 0, 0, 0, 0, GLES20.GL_COLOR_BUFFER_BIT);
        maskFilter.apply(srcId, maskTexId, 1.0f);
        return maskFrameBuffer.getTexture();
    }

    /**
     * Tells the two mask forms apart: a regular file at maskPath is one mask image, anything else
     * is treated as a frame sequence.
     */
    @JsonIgnore
    private boolean maskIsFile() {
        File file = new File(maskPath);
        return file.isFile();
    }

    /**
     * 计算遮罩的帧序号
     */
    @JsonIgnore
    public int calculateMaskFrameIndex() {
        float maskStartTimeUs = maskInfo.startTime * 1000_000;
        long lastTimeUs = (long) (curTimeUs - maskStartTimeUs);
        long maskPlayTotalTimeUs = (long) (maskInfo.totalFrame / animateTemplate.frameRate * 1000_000);
        // Past the end of the sequence the mask is dropped rather than held on its last frame.
        if (lastTimeUs >= maskPlayTotalTimeUs) {
            //遮罩播放结束
            return -1;
        }
        // Frame numbers are 1-based to match the sequence file names, whose first frame is _01.
        int index = (int) ((float) lastTimeUs / maskPlayTotalTimeUs * maskInfo.totalFrame) + 1;
        return index;
    }

    @Override
    @JsonIgnore
    public void destroy() {
        super.destroy();
        if (maskFilter != null) {
            if (maskFilter.program != -1) {
                GLES20.glDeleteProgram(maskFilter.program);
                maskFilter.program = -1;
            }
        }
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
        if (maskFrameBuffer != null) {
            maskFrameBuffer.release();
            maskFrameBuffer = null;
        }
        if (shakeFilter != null) {
            GLES20.glDeleteProgram(shakeFilter.program);
            shakeFilter = null;
        }
        if (maskTexId != 0) {
            GLES20.glDeleteTextures(1, new int[]{maskTexId}, 0);
            maskTexId = 0;
        }
        if (texBitmap != null) {
            texBitmap.recycle();
            texBitmap = null;
        }
        if (faceMorphRender != null) {
            FaceMorphFilter source = faceMorphRender.source;
            if (source != null) {
                GLES20.glDeleteProgram(source.program);
                source.program = 0;
                if (source.positionBuffer != null) {
                    source.positionBuffer.clear();
                    source.positionBuffer = null;
                }
                if (source.srcTexCoordBuffer != null) {
                    source.srcTexCoordBuffer.clear();
                    source.srcTexCoordBuffer = null;
                }
                if (source.dstTexCoordBuffer != null) {
                    source.dstTexCoordBuffer.clear();
                    source.dstTexCoordBuffer = null;
                }
                if (source.textureIds != null) {
                    GLES20.glDeleteTextures(source.textureIds.length, source.textureIds, 0);
                    source.textureIds = null;
                }
                if (source.frameBufferIds != null) {
                    GLES20.glDeleteFramebuffers(source.frameBufferIds.length, source.frameBufferIds, 0);
                    source.frameBufferIds = null;
                }
                // The cached texture ids are copied out of the map into an array because
                // glDeleteTextures takes an int array.
                int size = source.textureCache.size();
                int[] textures = new int[size];
                Iterator<Integer> iterator = source.textureCache.values().iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    textures[i] = iterator.next();
                    i++;
                }
                GLES20.glDeleteTextures(size, textures, 0);
                GLES20.glDeleteBuffers(1, new int[]{source.vertexBufferId}, 0);
            }
            if (faceMorphRender.frameBuffer != null) {
                faceMorphRender.frameBuffer.release();
            }
        }
    }

    /**
     * 获取遮罩描述文件中帧序列的文件路径
     *
     * @param frameIndex 帧序号
     */
    @JsonIgnore
    public String getFrameImagePath(int frameIndex) {
        String specialDir = mask;
        String fileName = specialDir + "/" + specialDir + "_" + new DecimalFormat("00").format(frameIndex) + ".png";
        return AppPaths.getInstance().getBaseDir() + "/animate/" + templateName + "/" + fileName;
    }

    @JsonIgnore
    public void init(AnimateTemplateProject project, AnimateTemplate animateTemplate, int index) {
        this.animateParam = animateTemplate.animateParams.get(index);
        this.animateTemplate = animateTemplate;
        TemplateLayer layer = animateTemplate.templateLayers.get(index);

        isMorphLayer = animateParam.isMorphLayer;
        isShakeLayer = animateParam.isShakeLayer;
        mask = animateParam.mask;
        maskInfo = animateParam.maskInfo;
        maskPath = project.getFileDir() + animateParam.mask;

        init(new CanvasRect(layer.rect));
        startTime = (long) (animateParam.startTime * 1000_000);
        endTime = (long) (animateParam.endTime * 1000_000);
        image = layer.image;
    }

    @JsonIgnore
    public int loadTexture(long timeUs, Project project) {
        if (timeUs - startTime < 0) {
            return -1;
        }
        // The window is half-open: with start 1000000 and end 3000000, timeUs 3000000 gives
        // 2000000 ≥ 2000000, so the layer is already hidden.
        if (timeUs - startTime >= endTime - startTime) {
            return -1;
        }
        long localTime = timeUs - startTime;
        this.curTimeUs = timeUs;
        if (frameBuffer == null) {
            frameBuffer = new FrameBuffer();
        }
        if (isMorphLayer) {
            // The morph timeline is built once, with the face count at first use.
            if (faceMorphRender == null) {
                int faceCount = ProjectManager.getInstance().faceCount;
                if (faceCount == 0) {
                    return -1;
                }
                faceMorphRender = new FrameTimeline(width, height, faceCount, endTime - startTime);
            }
            if (ProjectManager.getInstance().specialMorphTiming) {
                int multiStage = 500_000;
                // 第一段过渡固定0.5s，其余过渡平分剩余时长
                long borderLength = faceMorphRender.duration - multiStage;
                // The first transition lasts a fixed 0.5 s and the other frameCount - 2 split the
                // rest. Example: duration 3500000 and frameCount 5 give an interval of 3000000 / 3
                // = 1000000; localTime 2200000 gives localTime1 1700000, index 1 and progress 0.7,
                // which becomes index 2.
                long mutiStageInterval = (long) (borderLength * 1.0f / (faceMorphRender.frameCount - 1 - 1));

                long localTime1 = localTime - multiStage;
                int index = (int) (localTime1 / mutiStageInterval);
                float progress = (localTime1 - index * mutiStageInterval) * 1.0f / mutiStageInterval;
                // Shifted by one because transition 0 is the fixed opening segment, which the
                // branch below handles: localTime 300000 gives index 0 and progress 0.6.
                index++;
                if (localTime < multiStage) {
                    progress = localTime * 1.0f / multiStage;
                    index = 0;
                }
                if (faceMorphRender.source == null) {
                    faceMorphRender.source = new FaceMorphFilter(App.context, faceMorphRender.context);
                }
                if (faceMorphRender.frameBuffer == null) {
                    faceMorphRender.frameBuffer = new FrameBuffer();
                }
                // Each pass blends two neighbouring morph frames, so morphFrames must hold an
                // entry at index + 1.
                faceMorphRender.source.setFrames(ProjectManager.getInstance().morphFrames.get(index), ProjectManager.getInstance().morphFrames.get(index + 1));
                faceMorphRender.source.progress = progress;
                faceMorphRender.frameBuffer.setSize(faceMorphRender.width, faceMorphRender.height);
                BitmapToRawWriter.clearColorBuffer(0, 0, faceMorphRender.width, faceMorphRender.height, 0, 0, 0, 0, GLES20.GL_COLOR_BUFFER_BIT);
                faceMorphRender.source.draw();
                textureId = faceMorphRender.frameBuffer.getTexture();

            } else {//均匀间隔的
                // Even spacing: with frameInterval 1000000 and localTime 2250000, frameIndex is 2
                // and progress 0.25, blending frames 2 and 3.
                int frameIndex = (int) (localTime / faceMorphRender.frameInterval);
                float progress = (localTime - frameIndex * faceMorphRender.frameInterval) * 1.0f / faceMorphRender.frameInterval;
                if (faceMorphRender.source == null) {
                    faceMorphRender.source = new FaceMorphFilter(App.context, faceMorphRender.context);
                }
                if (faceMorphRender.frameBuffer == null) {
                    faceMorphRender.frameBuffer = new FrameBuffer();
                }
                faceMorphRender.source.setFrames(ProjectManager.getInstance().morphFrames.get(frameIndex), ProjectManager.getInstance().morphFrames.get(frameIndex + 1));
                faceMorphRender.source.progress = progress;
                faceMorphRender.frameBuffer.setSize(faceMorphRender.width, faceMorphRender.height);
                BitmapToRawWriter.clearColorBuffer(0, 0, faceMorphRender.width, faceMorphRender.height, 0, 0, 0, 0, GLES20.GL_COLOR_BUFFER_BIT);
                faceMorphRender.source.draw();
                textureId = faceMorphRender.frameBuffer.getTexture();
            }
            // The morph path always uses the single-image mask, without checking maskIsFile.
            if (!TextUtils.isEmpty(mask)) {
                //遮罩
                textureId = blendMask(textureId);
            }
            return textureId;
        } else if (isShakeLayer) {
            if (shakeFilter == null) {
                shakeFilter = new ShaderProgram(width, height);
            }
            // srcId -1 means the source image has not been uploaded; it is decoded once and reused
            // on later frames.
            if (srcId == -1) {
                texBitmap = BitmapFactory.decodeFile(getImagePathAbs(project.id));
                if (texBitmap == null) {
                    return -1;
                }
                srcId = TextureUtils.loadTexture(texBitmap);
            }
            frameBuffer.setSize(width, height);
            GLES20.glViewport(0, 0, width, height);
            // The shader gets absolute playback time, not layer-local time, e.g. 2500000 us
            // becomes 2.5.
            float timeSec = timeUs * 1.0f / 1000_000;
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(shakeFilter.program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, srcId);
            GLES20.glUniform1i(shakeFilter.inputTextureLoc, 0);
            GLES20.glUniformMatrix4fv(shakeFilter.vertexMatrixLoc, 1, false, TextureUtils.identityMatrix, 0);
            GLES20.glUniformMatrix4fv(shakeFilter.texMatrixLoc, 1, false, TextureUtils.identityMatrix, 0);
            GLES20.glEnableVertexAttribArray(shakeFilter.positionLoc);
            GLES20.glVertexAttribPointer(shakeFilter.positionLoc, 2, GLES20.GL_FLOAT, false, 8, TextureUtils.vertexBuffer);
            GLES20.glEnableVertexAttribArray(shakeFilter.texCoordLoc);
            GLES20.glVertexAttribPointer(shakeFilter.texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, TextureUtils.textureBuffer);
            GLES20.glUniform1f(shakeFilter.timeLoc, timeSec);
            GLES20.glUniform2fv(shakeFilter.resolutionLoc, 1, shakeFilter.dimensions);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(shakeFilter.positionLoc);
            BitmapToRawWriter.finishDraw(shakeFilter.texCoordLoc, GLES20.GL_TEXTURE_2D, 0, 0);
            textureId = frameBuffer.getTexture();
            if (!TextUtils.isEmpty(mask)) {
                textureId = blendMask(textureId);
            }
            return textureId;
        } else {
            // A single-image mask is applied only when the texture is first loaded, and its result
            // stays in textureId on later calls.
            if (srcId == -1) {
                texBitmap = BitmapFactory.decodeFile(getImagePathAbs(project.id));
                if (texBitmap == null) {
                    return -1;
                }
                srcId = TextureUtils.loadTexture(texBitmap);
                textureId = srcId;
                if (!TextUtils.isEmpty(mask) && maskIsFile()) {
                    textureId = blendMask(textureId);
                }
            }
            // A sequence mask is worked out again on every call because its frame changes with
            // time.
            if (!TextUtils.isEmpty(mask) && !maskIsFile()) {
                textureId = srcId;
                // maskInfo times are seconds and both ends are open: start 1 and end 3 mask only
                // 1000000 < timeUs < 3000000.
                if (timeUs > (maskInfo.startTime * 1000_000) && timeUs < (maskInfo.endTime * 1000_000)) {
                    textureId = blendFrameMask(srcId);
                }
            }
            return textureId;
        }
    }

    @Override
    @JsonIgnore
    @NonNull
    public AnimateImageLayer clone() {
        AnimateImageLayer clone = (AnimateImageLayer) super.clone();
        clone.srcId = -1;
        clone.shakeFilter = null;
        clone.frameBuffer = null;
        clone.faceMorphRender = null;
        clone.maskTexId = 0;
        clone.maskFilter = null;
        clone.maskFrameBuffer = null;
        return clone;
    }
}
