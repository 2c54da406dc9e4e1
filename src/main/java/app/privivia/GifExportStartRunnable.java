/*
 * Starts a GIF export from the preview screen. It registers a new GifExporter with the activity,
 * turns preview off and marks the save button selected, and creates a gif folder under the image
 * cache directory. It then posts the frame-export runnable to the render view's handler, with a
 * size fitted to the project's aspect ratio.
 */
package app.privivia;

import android.os.Handler;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

import java.io.File;
import java.util.Objects;

import app.edit.util.ImageUtils;
import app.util.CanvasRect;
import common.helper.BitmapToRawWriter;
import media.gif.GifExporter;

public final class GifExportStartRunnable implements Runnable {
    public final PriviViaActivity activity;

    public GifExportStartRunnable(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // Taken before any setup and passed to the export runnable.
        long currentTimeMillis = System.currentTimeMillis();
        GifExporter gifExporter = new GifExporter();
        activity.startExport(null, gifExporter);
        activity.canPreview = false;
        activity.binding.saveImage.setSelected(true);
        String path = BitmapToRawWriter.toPath(BitmapToRawWriter.newPathBuilder(BitmapToRawWriter.appendPath(new StringBuilder().append(ImageUtils.getCacheDir()), File.separator, "gif"), File.separator));
        new File(path).mkdirs();
        // The ratio is width over height, e.g. a 1080 by 1920 project gives 0.5625, fitted against
        // a 512 by 512 bound.
        CanvasRect calcSize = ImageUtils.calcSize(512.0f, 512.0f, (((float) activity.project.width) * 1.0f) / ((float) activity.project.height));
        RenderSurfaceView renderView = activity.binding.renderView;
        GifExportRunnable exportRunnable = new GifExportRunnable(activity, gifExporter, (int) calcSize.width, (int) calcSize.height, currentTimeMillis);
        Handler handler = renderView.handler;
        // With no handler nothing is posted, while preview stays off and the button stays
        // selected.
        if (handler != null) {
            handler.post(exportRunnable);
        }
    }
}
