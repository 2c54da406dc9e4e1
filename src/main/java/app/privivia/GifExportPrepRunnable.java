/*
 * Gets GIF export ready. It shows the loading layer, makes a gif folder in the cache, starts a GL
 * handler thread, and downsizes the activity's bitmap to a canvas derived from 512 by 512. On
 * high-memory devices it also starts an effect render task on the shared executor.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.view.View;

import com.garviria.filterset.saber.OHandlerThread;
import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import java.io.File;

import app.edit.util.ImageUtils;
import app.privivia.export.EffectRenderTask;
import app.manager.SegmentManager;
import app.util.CanvasRect;
import app.util.ThreadUtil;
import app.util.FileUtils;

public final class GifExportPrepRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    public GifExportPrepRunnable(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.loadingLayout.setVisibility(View.VISIBLE);
        String gifDir;
        // Prefer the external cache directory, fall back to the internal one
        if (FileUtils.context.getExternalCacheDir() == null) {
            gifDir = FileUtils.context.getCacheDir().getAbsolutePath() + File.separator + "gif";
        } else {
            gifDir = FileUtils.context.getExternalCacheDir().getAbsolutePath() + File.separator + "gif";
        }
        // The trailing separator lets TemplateCallback append file names directly to dirPath;
        // mkdirs returns false when the folder already exists, and that result is not checked.
        String dirPath = gifDir + File.separator;
        new File(dirPath).mkdirs();
        // The GL thread is stored on the activity and started here, before any render task is
        // submitted.
        activity.glThread = new OHandlerThread("GL Thread");
        activity.glThread.start();
        // The canvas rect comes from the 512 by 512 bound and the renderer's aspect ratio, and its
        // size is truncated to ints.
        float ratio = activity.renderer.width * 1.0f / activity.renderer.height;
        CanvasRect rect = ImageUtils.computeCanvasRect(512.0f, 512.0f, ratio);
        int width = (int) rect.width;
        int height = (int) rect.height;
        // The activity's bitmap is replaced by the resized one, so later users of activity.bitmap
        // get the smaller image.
        Bitmap bitmap = activity.bitmap = ImageUtils.resizeBitmap(activity.bitmap, width, height);
        // Work starts only when no template callback exists yet, and the render task runs only
        // when SegmentManager reports high memory.
        if (activity.templateCallback == null) {
            TemplateCallback callback = new TemplateCallback(activity, width, height, dirPath);
            if (SegmentManager.isHighMemory()) {
                EffectRenderTask task = new EffectRenderTask(bitmap,
                        activity,
                        callback,
                        0.5f);
                ThreadUtil.executor.execute(task);
            }
        }
    }
}
