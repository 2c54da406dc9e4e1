/*
 * Exports an animated project. processors is a shared thread-safe list of ExportProcessor entries,
 * and export renders a GIF on a new thread. exportGif sets up an offscreen GL session, the GIF
 * encoder, a renderer and a framebuffer, in that order. For each frame time it renders, reads the
 * framebuffer back into a bitmap and appends it to the GIF. The finally block finishes the GIF
 * only when every step succeeded and cancels it otherwise, then releases whichever of renderer,
 * framebuffer and session were created.
 */
package core.app.cartoon.feature.animate.export;

import android.graphics.Bitmap;
import android.util.Log;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.GifExportParam;
import com.calvinia.cartoon.bean.ProjectAnimate;
import com.garviria.picsfeature.bean.Project;
import com.waynejo.androidndkgif.GifEncoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import animate.render.AnimateProjectRenderer;
import app.gl.util.TextureUtils;
import lib.gif.GifMaker;
import lib.media.egl.frame.EglFrameBuffer;
import lib.media.export.ExportProcessor;
import lib.media.export.VideoProcessor;
import render.egl.RenderSession;

/**
 * 动画工程导出。mp4 由 ProjectAnimate 建 ExportProcessor 导出，进行中的处理器登记在 processors 里；
 * GIF 由 export 在自己的线程上离屏渲染每一帧，读回像素写进 GIF 文件。
 */
public class AnimateExporter {

    private static final String TAG = "AnimateExporter";

    /**
     * Single shared instance. processors is a copy-on-write list, so it can be iterated while
     * other threads add or remove entries.
     */
    public static final AnimateExporter instance = new AnimateExporter();

    /** MP4 exports still running. */
    public final List<ExportProcessor> processors = new CopyOnWriteArrayList<>();

    /**
     * Exports the project as a GIF at param.path: the project's aspect fitted into param.size,
     * param.fps frames a second for param.duration ms. callback gets (path, true) when the file is
     * written, else (null, false); it runs on the export thread.
     */
    public void export(final Project project, final AnimateItem animateItem, final ProjectAnimate projectAnimate,
                       final GifExportParam param, final BaseProject.SaveCallback callback) {
        // Each call starts its own thread with its own GL session. The callback therefore runs on
        // that thread, never the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    ok = exportGif(project, animateItem, projectAnimate, param);
                } catch (Throwable e) {
                    Log.e(TAG, "export gif: ", e);
                }
                if (callback != null) {
                    callback.onCallback(ok ? param.path : null, ok);
                }
            }
        }, "AnimateGifExport").start();
    }

    private boolean exportGif(Project project, AnimateItem animateItem, ProjectAnimate projectAnimate,
                              GifExportParam param) {
        // Zero or negative sizes would give an empty canvas or divide by zero in the aspect math
        // below.
        if (project == null || param == null || param.size <= 0 || project.width <= 0 || project.height <= 0) {
            Log.e(TAG, "exportGif: bad project or param");
            return false;
        }
        // Long side param.size, e.g. 1080x1920 in 512 gives 288x512.
        int width;
        int height;
        if (project.width >= project.height) {
            width = param.size;
            // Math.max(1, …) stops a very thin project from rounding a side to zero: 5000x4 into
            // 512 gives 512x1 rather than 512x0.
            height = Math.max(1, Math.round(param.size * 1.0f * project.height / project.width));
        } else {
            height = param.size;
            width = Math.max(1, Math.round(param.size * 1.0f * project.width / project.height));
        }
        // A missing or non-positive fps falls back to 24.
        int fps = param.fps > 0 ? param.fps : 24;
        // Whole milliseconds between frames, rounded up: 30 fps gives 34 ms.
        long frameIntervalMs = (long) Math.ceil(1000f / fps);
        // A negative duration is clamped to zero here. The loop below compares against
        // param.duration directly, so it renders no frames for zero or negative durations.
        long durationUs = Math.max(0, param.duration) * 1000L;
        VideoProcessor config = VideoProcessor.Factory.create(width, height, param.path, false, "", "",
                durationUs, (float) fps, false);

        RenderSession session = new RenderSession();
        AnimateProjectRenderer renderer = null;
        EglFrameBuffer frameBuffer = null;
        GifMaker gif = new GifMaker();
        gif.loop = param.loop;
        boolean ok = false;
        boolean completed = false;
        try {
            // The GL context is created first because the renderer and framebuffer below need it.
            // Returning here still runs the cleanup in finally.
            if (!session.setSize(width, height)) {
                Log.e(TAG, "exportGif: no GL context");
                return false;
            }
            if (!gif.start(width, height, param.path, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST)) {
                return false;
            }
            renderer = new AnimateProjectRenderer();
            renderer.project = project;
            renderer.animateItem = animateItem;
            if (projectAnimate != null) {
                renderer.saberParams = projectAnimate.saberParamBean;
            }
            renderer.init(session.eglCore, config, width, height);
            frameBuffer = new EglFrameBuffer(width, height);
            // ok becomes true only after setup succeeds, so an exception during setup leaves it
            // false and finally cancels the GIF.
            ok = true;
            // Frame times step by the rounded-up interval: 1000 ms at 30 fps gives frames at 0,
            // 34, …, 986, so 30 frames.
            for (long timeMs = 0; timeMs < param.duration; timeMs += frameIntervalMs) {
                // render takes microseconds, hence the multiplication by 1000.
                renderer.render(config, frameBuffer, timeMs * 1000L);
                // The readback happens while the framebuffer is bound, and it is unbound again
                // before the next render.
                frameBuffer.bind();
                Bitmap bitmap = TextureUtils.readBitmap(width, height, false);
                frameBuffer.unbind();
                if (bitmap == null) {
                    ok = false;
                    break;
                }
                ok = gif.addFrame(bitmap, (int) frameIntervalMs);
                // The bitmap is recycled as soon as addFrame returns, so only one frame bitmap is
                // alive at a time.
                bitmap.recycle();
                if (!ok) {
                    break;
                }
            }
            // completed is set only when the loop exits without an exception. A break on failure
            // still sets it, but ok is then false.
            completed = true;
        } finally {
            if (ok && completed) {
                // The result of finish becomes the return value. Every other path calls cancel
                // instead.
                ok = gif.finish();
            } else {
                gif.cancel();
            }
            if (renderer != null) {
                // Renderer release errors are only logged, so the framebuffer and session are
                // still freed.
                try {
                    renderer.release();
                } catch (Throwable e) {
                    Log.w(TAG, "release renderer: ", e);
                }
            }
            if (frameBuffer != null) {
                frameBuffer.release();
            }
            session.release();
        }
        return ok;
    }
}
