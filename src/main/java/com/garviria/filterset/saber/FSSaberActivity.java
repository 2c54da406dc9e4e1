/*
 * Previews a saber effect running around the picture's edge and exports one period of it. onCreate
 * loads the picture, lists the configured sabers and starts the GL thread; the surface callbacks
 * create a SaberScene and drive a self-rescheduling frame loop through MSG_FRAME messages. Each
 * export builds its own SaberScene from the current params: video through ExportProcessor with
 * SaberVideoRenderer, GIF on a pool thread with RenderSession and GifMaker, and the callback
 * classes post the results to the UI thread. isExporting blocks a second export while one runs.
 */
package com.garviria.filterset.saber;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvinia.cartoon.R;

import com.garviria.filterset.activity.FSTestImages;
import com.garviria.filterset.databinding.FsActivitySaberBinding;
import com.garviria.filterset.saber.bean.SaberBean;
import com.garviria.filterset.saber.bean.SaberInfo;
import com.garviria.filterset.saber.bean.SaberParamBean;
import com.garviria.filterset.saber.render.SaberScene;
import com.waynejo.androidndkgif.GifEncoder;

import java.io.File;
import java.util.List;

import app.gl.filter2.EglCore;
import app.gl.util.TextureUtils;
import app.manager.SaberConfigManager;
import app.render.gl.frame.FrameInfo;
import app.util.ThreadUtil;
import d.g.a.runnables.ExportDoneTextRunnable;
import d.g.a.runnables.ExportHideProgressRunnable;
import d.g.a.runnables.ExportPathTextRunnable;
import d.g.a.runnables.ExportProgressTextRunnable;
import d.g.a.runnables.GifProgressTextRunnable;
import lib.gif.GifMaker;
import lib.media.export.ExportProcessor;
import lib.media.export.ExportStatus;
import lib.media.export.VideoProcessor;
import lib.media.video.VideoRenderer;
import render.egl.RenderSession;

/**
 * 光剑测试页：列出 assets/saber 配置里的光剑，沿图片边缘循环播放，可导出一个周期的 MP4 或 GIF。
 */
public class FSSaberActivity extends FSBaseSubActivity {
    /**
     * Message code of pending frame draws, kept apart from MSG_SURFACE and the 0 used for other
     * posts so frames can be cancelled on their own.
     */
    public static final int MSG_FRAME = 2;
    /**
     * About 30 preview frames per second, since 1000 / 33 is roughly 30.
     */
    public static final int FRAME_DELAY_MS = 33;
    /**
     * Long-side limit of the GIF in pixels; smaller pictures keep their size.
     */
    public static final int GIF_MAX_SIDE = 480;

    public FsActivitySaberBinding binding;
    public Bitmap image;
    public List<SaberInfo> saberInfos;
    /**
     * Params of the selected saber, read on the GL thread and by both exports.
     */
    public SaberParamBean saberParams;
    /**
     * Preview scene, created and released only on the GL thread.
     */
    public SaberScene scene;
    /**
     * Start of the preview clock; frames use elapsed time modulo the saber period.
     */
    public long startTimeMs;
    public boolean isExporting;

    /**
     * One shared instance reposted by each drawFrame, so no new Runnable is made per frame.
     */
    public final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            drawFrame();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FsActivitySaberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        image = FSTestImages.loadSource(this, 0xFF263238, 0xFF546E7A);
        SaberScene.setEdgeContour(image.getWidth(), image.getHeight(), 20f);
        saberInfos = SaberConfigManager.getInstance().getSaberInfos();
        if (saberInfos != null) {
            for (final SaberInfo info : saberInfos) {
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.fs_item_saber, binding.saberList, false);
                item.setText(info.name);
                item.setOnClickListener(v -> selectSaber(info));
                binding.saberList.addView(item);
            }
            // The first saber is selected by default; with an empty list params stay null.
            if (!saberInfos.isEmpty()) {
                saberParams = saberInfos.get(0).saberParamBean;
            }
        }
        binding.btnExport.setOnClickListener(v -> exportVideo());
        binding.btnGif.setOnClickListener(v -> exportGif());
        startTimeMs = System.currentTimeMillis();
        // GL starts last, after the picture and params exist, since the surface callbacks build
        // the scene from them.
        initGl(binding.surfaceView);
    }

    public void selectSaber(SaberInfo info) {
        saberParams = info.saberParamBean;
        // Captured in a local so the GL task applies the choice made by this click even if another
        // click changes the field first.
        final SaberParamBean params = saberParams;
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                // Before the surface exists there is no scene; the updated field is then used when
                // onSurfaceCreated builds it.
                if (scene != null) {
                    scene.setParams(params);
                }
            }
        });
    }

    @Override
    public void onSurfaceCreated() {
        // The scene is kept across surface recreation and only dropped in releaseGlRes.
        if (scene == null) {
            scene = new SaberScene(this, image, saberParams);
        }
    }

    @Override
    public void onSurfaceChanged() {
        // Drops any queued frame before drawing, so only one chain of frames runs; a successful
        // drawFrame posts one successor.
        glThread.remove(MSG_FRAME, null);
        drawFrame();
    }

    /** GL thread: draws one preview frame and schedules the next. */
    public void drawFrame() {
        // Returning without posting ends the frame loop until onSurfaceChanged starts it again.
        if (scene == null || mGlCore == null || mEglSurface == null) {
            return;
        }
        // Elapsed time wraps at SaberBean.PERIOD_MS; with 2400, 5000 ms elapsed gives 200 ms into
        // the cycle.
        long timeMs = (System.currentTimeMillis() - startTimeMs) % SaberBean.PERIOD_MS;
        scene.draw(timeMs, 0, surfaceWidth, surfaceHeight);
        mGlCore.swapBuffers(mEglSurface);
        glThread.postDelayed(MSG_FRAME, frameTask, FRAME_DELAY_MS);
    }

    @Override
    public void onSurfaceDestroyed() {
        // Stops the frame loop, since there is no surface left to swap.
        glThread.remove(MSG_FRAME, null);
    }

    @Override
    public void releaseGlRes() {
        glThread.remove(MSG_FRAME, null);
        if (scene != null) {
            scene.release();
            scene = null;
        }
    }

    public String newExportPath(String ext) {
        // App-specific external storage, falling back to internal files when it is unavailable;
        // the name carries the current time in milliseconds, e.g. saber_<millis>.mp4.
        File dir = getExternalFilesDir("saber");
        if (dir == null) {
            dir = new File(getFilesDir(), "saber");
        }
        dir.mkdirs();
        return new File(dir, "saber_" + System.currentTimeMillis() + ext).getAbsolutePath();
    }

    public void showExportPanel() {
        isExporting = true;
        binding.tvExportInfo.setText("");
        // Setting a listener, even null, makes the panel clickable, so it takes the taps meant for
        // views under it while shown.
        binding.exportPanel.setOnClickListener(null);
        binding.exportPanel.setVisibility(View.VISIBLE);
    }

    /** One saber period as MP4, at the picture's size. */
    public void exportVideo() {
        // isExporting is set by showExportPanel, so a second tap during an export does nothing.
        if (isExporting) {
            return;
        }
        showExportPanel();
        VideoProcessor config = VideoProcessor.Factory.create(image.getWidth(), image.getHeight(), newExportPath(".mp4"),
                false, null, null, SaberBean.PERIOD_MS * 1000L, 30f, false);
        ExportProcessor processor = new ExportProcessor();
        processor.setRenderer(new SaberVideoRenderer(this), null);
        processor.export(config, new ExportCallback(this));
    }

    /** One saber period as GIF, at most GIF_MAX_SIDE on the long side. */
    public void exportGif() {
        if (isExporting) {
            return;
        }
        showExportPanel();
        // Path and params are fixed on the UI thread before the pool task starts, so later saber
        // changes do not affect this export.
        final String path = newExportPath(".gif");
        final SaberParamBean params = saberParams;
        final GifExportCallback callback = new GifExportCallback(this);
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Example: a 1080 x 1920 picture gives scale 0.25 and a 270 x 480 GIF; a 400 x 300
                // one keeps scale 1.
                float scale = Math.min(1f, GIF_MAX_SIDE / (float) Math.max(image.getWidth(), image.getHeight()));
                // At least 2 pixels per side, even for tiny pictures.
                int width = Math.max(2, Math.round(image.getWidth() * scale));
                int height = Math.max(2, Math.round(image.getHeight() * scale));
                // One frame per 100 ms of the period: 2400 / 100 = 24 frames, each shown for 100
                // ms.
                int frames = (int) (SaberBean.PERIOD_MS / 100);
                RenderSession session = new RenderSession();
                GifMaker maker = new GifMaker();
                maker.callback = callback;
                try {
                    // If either setup fails the listener hears failure and nothing is drawn;
                    // finally still releases the session.
                    if (!session.setup(width, height) || !maker.start(width, height, path, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST)) {
                        callback.onDone(false, path);
                        return;
                    }
                    // A separate scene for this thread's context; the preview scene belongs to the
                    // GL thread.
                    SaberScene gifScene = new SaberScene(FSSaberActivity.this, image, params);
                    for (int i = 0; i < frames; i++) {
                        gifScene.draw(i * 100L, 0, width, height);
                        // Pixels are read after each draw into a new bitmap, which is recycled
                        // after addFrame returns.
                        Bitmap frame = TextureUtils.readBitmap(width, height, true);
                        maker.addFrame(frame, 100);
                        if (frame != null) {
                            frame.recycle();
                        }
                        // Progress rises by 1/24 per frame, reaching 1 after the last.
                        callback.onProgress((i + 1) / (float) frames);
                    }
                    gifScene.release();
                    maker.finish();
                } catch (RuntimeException e) {
                    maker.cancel();
                    callback.onDone(false, path);
                } finally {
                    session.release();
                }
            }
        });
    }

    /** Draws the saber frames of a video export on the export thread. */
    public static class SaberVideoRenderer implements VideoRenderer {
        public final FSSaberActivity activity;
        public SaberScene scene;

        public SaberVideoRenderer(FSSaberActivity activity) {
            this.activity = activity;
        }

        @Override
        public void init(EglCore eglCore, VideoProcessor videoProcessor, int width, int height) {
            // Built on the export thread inside init, using the params selected at that moment.
            scene = new SaberScene(activity, activity.image, activity.saberParams);
        }

        @Override
        public void render(VideoProcessor videoProcessor, FrameInfo frameInfo, long timeUs) {
            // Export time arrives in microseconds and the scene takes milliseconds; drawing
            // targets the frame's framebuffer at its size.
            scene.draw(timeUs / 1000, frameInfo.getFrameBufferId(), frameInfo.getWidth(), frameInfo.getHeight());
        }

        @Override
        public void release() {
            if (scene != null) {
                scene.release();
                scene = null;
            }
        }
    }

    /** Video export progress and result, told on the export thread. */
    public static class ExportCallback implements lib.media.export.ExportCallback {
        public final FSSaberActivity activity;

        public ExportCallback(FSSaberActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressed(long doneUs, long totalUs) {
            // Both times are converted from microseconds to milliseconds before display.
            activity.runOnUiThread(new ExportProgressTextRunnable(this, doneUs / 1000, totalUs / 1000));
        }

        @Override
        public void onEnd(VideoProcessor config, ExportStatus status, Uri uri) {
            // A null status counts as failure.
            if (status != null && status.code == ExportStatus.SUCCESS) {
                activity.runOnUiThread(new ExportDoneTextRunnable(this, config.path));
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the flag is cleared and the panel hidden so another export
                        // can start.
                        activity.isExporting = false;
                        activity.binding.exportPanel.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /** GIF export progress and result, told on the export thread. */
    public static class GifExportCallback implements GifMaker.ExportListener {
        public final FSSaberActivity activity;

        public GifExportCallback(FSSaberActivity activity) {
            this.activity = activity;
        }

        public void onProgress(float progress) {
            activity.runOnUiThread(new GifProgressTextRunnable(this, progress));
        }

        @Override
        public void onDone(boolean success, String path) {
            // Success shows the path and failure hides the progress; either update runs on the UI
            // thread.
            activity.runOnUiThread(success ? new ExportPathTextRunnable(this, path) : new ExportHideProgressRunnable(this));
        }
    }
}
