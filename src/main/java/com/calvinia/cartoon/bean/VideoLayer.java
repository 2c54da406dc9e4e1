/*
 * A template layer that shows a video clip over a time window. init places the layer from the
 * template's rect and records the clip name. loadTexture maps a render time into the clip and
 * decodes that frame into an offscreen target, then returns its texture id. destroy frees the
 * decoder, target and program. The rendering objects are built lazily on the first loadTexture
 * that finds the file, kept in the transient videoLayerRenderer, and reused for every later frame.
 */
package com.calvinia.cartoon.bean;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;

import animate.template.AnimateTemplate;
import core.app.cartoon.feature.animate.template.VideoLayerRenderer;
import app.util.CanvasRect;
import app.util.FileUtils;
import core.common.video.export.FrameRenderer;
import app.render.gl.frame.RenderTarget;
import core.common.video.media.info.MediaInfo;
import app.util.StoragePaths;
import com.fasterxml.jackson.annotation.JsonIgnore;
import app.gl.filter2.TextureProgram;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;

public class VideoLayer extends Layer implements Serializable {
    /**
     * Microseconds per second, used to turn the param's second-based times into the decoder's
     * microsecond clock.
     */
    private static final long US_RATIO = 1_000_000L;

    public AnimateTemplate animateTemplate;
    public AnimateTemplate.AnimateParam animateParam;

    public String templateName;

    /**
     * Not serialized; rebuilt from getVideoPath on the next loadTexture after deserialization.
     */
    public transient VideoLayerRenderer videoLayerRenderer;

    @JsonIgnore
    public void init(AnimateTemplate animateTemplate, int position) {
        // Only the first init copies template data; later calls just fill any zero origin sizes.
        if (!isInitialized) {
            this.animateTemplate = animateTemplate;
            // The same position indexes both animateParams and templateLayers, so it must be valid
            // in both lists.
            animateParam = animateTemplate.animateParams.get(position);

            // 拿到模板
            TemplateLayer templateLayer = animateTemplate.templateLayers.get(position);

            // Canvas and origin sizes both come from the template, so each factor below is 1, e.g.
            // a rect of 10, 20, 300, 400 becomes the same canvas rect.
            float mw = animateTemplate.width;
            float mh = animateTemplate.height;
            float ow = animateTemplate.width;
            float oh = animateTemplate.height;

            // 拿到矩形位置数据
            float rect[] = Arrays.copyOf(templateLayer.rect, templateLayer.rect.length);
            // 将原始位置数据转换成画布上的数据
            float x = rect[0] * mw / ow;
            float y = rect[1] * mh / oh;
            float width = rect[2] * mw / ow;
            float height = rect[3] * mh / oh;
            CanvasRect canvasRect = new CanvasRect(x, y, width, height);
            init(canvasRect);
            this.image = templateLayer.image;
        }

        // Zero means unset: the origin sizes take the current size, e.g. a width of 300 after init
        // gives originWidth 300.
        if (originWidth == 0) {
            originWidth = width;
        }
        if (originHeight == 0) {
            originHeight = height;
        }
    }

    @JsonIgnore
    public int loadTexture(long renderTimeUs) {
        boolean fileExists = false;
        if (videoLayerRenderer == null) {
            videoLayerRenderer = new VideoLayerRenderer(getVideoPath(), 0);
        }
        // Render time becomes clip-local time, e.g. a render at 2.5 s with startTime 1.0 gives
        // 1,500,000 us.
        long internalTimeUs = renderTimeUs - (long)(animateParam.startTime * 1_000_000L);
        int texture = -1;
        // Before the window starts the method returns -1 and leaves textureId as it was.
        if (internalTimeUs < 0) {
            return -1;
        }
        // The window length is endTime minus startTime, e.g. 1.0 to 3.0 gives 2,000,000 us. The
        // end is exclusive, and again textureId is untouched.
        long endTimeUs = (long)((animateParam.endTime - animateParam.startTime) * US_RATIO);
        if (internalTimeUs >= endTimeUs) {
            return -1;
        }
        VideoLayerRenderer renderer = videoLayerRenderer;
        // Invalid media info or a missing file gives -1, which, unlike the early returns, is also
        // stored in textureId.
        if (renderer.mediaInfo.isValid()) {
            MediaInfo mediaInfo = renderer.mediaInfo;
            String path = mediaInfo.path;
            int sourceType = mediaInfo.sourceType;
            // 0: 文件路径或content uri, 1: assets, 2: raw资源
            if (!TextUtils.isEmpty(path)) {
                if (sourceType == 0) {
                    if (!TextUtils.isEmpty(path)) {
                        if (FileUtils.isContentUri(path)) {
                            // A content URI counts as present only if it opens read-only; the
                            // descriptor is closed at once. An IOException is logged and leaves
                            // fileExists false.
                            try {
                                ParcelFileDescriptor descriptor = FileUtils.context.getContentResolver()
                                        .openFileDescriptor(Uri.parse(path), "r");
                                boolean opened = descriptor != null;
                                if (descriptor != null) {
                                    descriptor.close();
                                }
                                fileExists = opened;
                            } catch (IOException e) {
                                Log.e("AndroidQCompat", "isFileExist: ", e);
                            }
                        } else {
                            fileExists = new File(path).exists();
                        }
                    }
                } else if (sourceType == 1) {
                    try {
                        // An asset counts as present if it opens; any exception is logged and
                        // leaves it absent.
                        InputStream stream = FileUtils.context.getAssets().open(path);
                        if (stream != null) {
                            stream.close();
                        }
                        fileExists = true;
                    } catch (Exception e) {
                        Log.e("FileUtils", "isFileExists: ", e);
                    }
                } else {
                    if (sourceType != 2) {
                        // Any source type other than 0, 1 or 2 ends rendering with an exception
                        // instead of returning -1.
                        throw new RuntimeException("???" + sourceType);
                    }
                    try {
                        // The path is parsed as a raw resource id, so a non-numeric path throws
                        // NumberFormatException, which the catch turns into "absent".
                        InputStream stream = FileUtils.context.getResources().openRawResource(Integer.parseInt(path));
                        if (stream != null) {
                            stream.close();
                        }
                        fileExists = true;
                    } catch (Exception e) {
                        Log.e("FileUtils", "isFileExists: ", e);
                    }
                }
            }
            if (fileExists) {
                // The decoder, target and program are each created once, at the media's own width
                // and height, and then reused for every frame.
                if (renderer.frameRenderer == null) {
                    FrameRenderer frameRenderer = renderer.frameRenderer = new FrameRenderer(renderer.mediaInfo);
                    MediaInfo info = renderer.mediaInfo;
                    frameRenderer.init(null, null, info.width, info.height);
                }
                if (renderer.renderTarget == null) {
                    MediaInfo info = renderer.mediaInfo;
                    renderer.renderTarget = RenderTarget.create(info.width, info.height);
                }
                if (renderer.textureProgram == null) {
                    renderer.textureProgram = new TextureProgram();
                }
                // Decodes the frame at the clip-local time into the target; the target's texture
                // id becomes both the return value and textureId.
                renderer.frameRenderer.render(null, renderer.renderTarget, internalTimeUs);
                texture = renderer.renderTarget.texture.getId();
            }
        }
        textureId = texture;
        return texture;
    }

    @Override
    public void destroy() {
        super.destroy();

        // Only objects that were created are released; the target is unbound before it is
        // destroyed.
        if (videoLayerRenderer != null) {
            RenderTarget renderTarget = videoLayerRenderer.renderTarget;
            if (renderTarget != null) {
                renderTarget.unbind();
                videoLayerRenderer.renderTarget.destroy();
            }
            TextureProgram textureProgram = videoLayerRenderer.textureProgram;
            if (textureProgram != null) {
                textureProgram.release();
            }
            FrameRenderer frameRenderer = videoLayerRenderer.frameRenderer;
            if (frameRenderer != null) {
                frameRenderer.release();
            }
        }
    }

    @JsonIgnore
    public String getVideoPath() {
        // The clip path is <resource dir>/animate/<templateName>/<image>, where image is set by
        // init from the template layer.
        return StoragePaths.getInstance().getResourceDir()
            + "/animate/" + templateName + "/" + image;
    }

    @NonNull
    @Override
    public VideoLayer clone() {
        return (VideoLayer) super.clone();
    }

}
