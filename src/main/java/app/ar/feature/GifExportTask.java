/*
 * Converts the video at path into a GIF off-screen. It fits the output within 512 by 512 using the
 * video's aspect ratio and creates an EGL off-screen surface of that size. A render pipeline fed
 * by a VideoFrameSource then renders the frames one at a time into a frame buffer, and each frame
 * is read back as a bitmap and passed to GifWriter. GifProgressListener reports progress to the
 * callback. On any exception, the writer and GL resources are released and the callback receives
 * null.
 */
package app.ar.feature;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.waynejo.androidndkgif.GifEncoder;

import app.ads.Callback;
import app.edit.util.ImageUtils;
import app.util.CanvasRect;

import lib.gif.encoder.GifWriter;
import app.gl.filter2.EglCore;
import app.render.gl.context.GlTargetFactory;
import lib.render.gl.fbo.GlFrameBuffer;
import lib.render.model.media.MediaInfo;
import lib.render.model.media.MediaKind;
import lib.render.model.view.Viewport;
import app.render.core.RenderPipeline;
import lib.render.pipeline.core.player.VideoFrameSource;

import java.io.File;

public final class GifExportTask implements Runnable {
    public final String path;
    public final Callback callback;

    public GifExportTask(String path, Callback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void run() {
        GifWriter gifWriter = null;
        EglCore eglCore = null;
        EGLSurface surface = null;
        GlFrameBuffer frameBuffer = null;
        try {
            MediaInfo mediaInfo = MediaInfo.create(MediaKind.VIDEO, path, null);
            int width = mediaInfo.getWidth();
            int height = mediaInfo.getHeight();
            gifWriter = new GifWriter();
            String workDir = ImageUtils.getWorkDir();
            String separator = File.separator;
            String gifDir = workDir + separator + "gif";
            // Each run gets its own directory under the work directory's "gif" folder, named after
            // the current time in milliseconds.
            String outputDir = gifDir + separator + System.currentTimeMillis();
            new File(outputDir).mkdirs();
            float maxSize = 512;
            CanvasRect outSize = ImageUtils.fitSize(maxSize, maxSize, width * 1.0F / height);
            int outWidth = (int) outSize.width;
            int outHeight = (int) outSize.height;
            // The frame rate is truncated to an int before the division. At 30 fps the delay is
            // ceil(33.33) = 34, and at 24 fps it is ceil(41.67) = 42.
            long frameDelay = (long) Math.ceil(1000.0F / (int) mediaInfo.frameRate);
            gifWriter.init(outWidth, outHeight, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
            long startTime = System.currentTimeMillis();
            gifWriter.progressListener = new GifProgressListener(startTime, callback);
            eglCore = new EglCore();
            surface = eglCore.createOffscreenSurface(outWidth, outHeight);
            // The surface must be current before glViewport and any pipeline GL call, because
            // these use the context current on this thread.
            eglCore.makeCurrent(surface);
            GLES20.glViewport(0, 0, outWidth, outHeight);
            VideoFrameSource frameSource = new VideoFrameSource(mediaInfo, outWidth * outHeight);
            GlTargetFactory targetFactory = new GlTargetFactory();
            targetFactory.setCapacity(104857600);
            RenderPipeline pipeline = new RenderPipeline(targetFactory, frameSource);
            // Setting the initialized flag before init ensures the pipeline is set up only once.
            if (!pipeline.initialized) {
                pipeline.initialized = true;
                pipeline.init();
            }
            float viewWidth = outWidth;
            float viewHeight = outHeight;
            pipeline.setViewSize(viewWidth, viewHeight);
            Viewport viewport = new Viewport();
            // If no frame buffer can be obtained, the writer and EGL are released without
            // rendering, and this method makes no callback call.
            frameBuffer = GlFrameBuffer.obtain(outWidth, outHeight);
            if (frameBuffer != null) {
                // The frame time starts at 0 and advances by frameIntervalUs, in the same unit as
                // durationUs.
                int frameTime = 0;
                // Render each frame into the frame buffer and append it to the GIF until the end or a failed write
                while (true) {
                    long time = frameTime;
                    // The loop ends when the time reaches durationUs or when addFrame returns
                    // false; both cases fall through to the shared cleanup below.
                    if (time < mediaInfo.durationUs) {
                        // Cancellation is checked before each frame, so it takes effect at the
                        // next frame. Cleanup follows the same order as normal completion, and
                        // this path makes no callback call.
                        if (gifWriter.cancelled) {
                            gifWriter.close();
                            GlFrameBuffer.recycle(frameBuffer);
                            eglCore.makeNothingCurrent();
                            EGL14.eglDestroySurface(eglCore.display, surface);
                            eglCore.release();
                            return;
                        }
                        frameSource.seekTo(time, false);
                        viewport.set(viewWidth, viewHeight);
                        pipeline.render(frameBuffer, viewport);
                        // The whole buffer is read back, and the bitmap is recycled right after
                        // addFrame, whatever it returns.
                        Bitmap bitmap = frameBuffer.readBitmap(0, 0, frameBuffer.width(), frameBuffer.height());
                        boolean added = gifWriter.addFrame(bitmap, (int) frameDelay);
                        ImageUtils.recycleBitmap(bitmap);
                        if (added) {
                            // With frameIntervalUs 33333 the seeks go 0, 33333, 66666 and so on,
                            // so a duration of 1000000 yields 31 frames, ending at 999990.
                            frameTime = (int) (time + mediaInfo.frameIntervalUs);
                            continue;
                        }
                    }
                    // The writer is closed and the buffer recycled first; no context is then left
                    // current before the surface is destroyed and EGL released.
                    gifWriter.close();
                    GlFrameBuffer.recycle(frameBuffer);
                    eglCore.makeNothingCurrent();
                    EGL14.eglDestroySurface(eglCore.display, surface);
                    eglCore.release();
                    return;
                }
            } else {
                gifWriter.close();
                eglCore.makeNothingCurrent();
                EGL14.eglDestroySurface(eglCore.display, surface);
                eglCore.release();
            }
        } catch (Exception e) {
            // A failed export releases what was opened and reports null, which means the save
            // failed; the writer's listener is detached first so only that one result is sent.
            if (gifWriter != null) {
                gifWriter.progressListener = null;
                gifWriter.close();
            }
            if (frameBuffer != null) {
                GlFrameBuffer.recycle(frameBuffer);
            }
            if (eglCore != null) {
                eglCore.makeNothingCurrent();
                if (surface != null) {
                    EGL14.eglDestroySurface(eglCore.display, surface);
                }
                eglCore.release();
            }
            callback.onCallback(null);
        }
    }
}
