/*
 * Builds the video export settings for the test activity's bitmap and posts the export start to
 * the UI thread. The output target depends on whether the network is connected.
 */
package app.privivia;

import android.util.Log;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import java.io.IOException;

import app.feature.export.effect.TemplatePaths;
import app.util.FileUtils;
import lib.media.export.VideoProcessor;
import base.net.NetworkUtil;

public final class ExportRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    public ExportRunnable(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoProcessor processor = null;
        // Width over height as a float, e.g. 1080x1920 gives 0.5625.
        float ratio = activity.bitmap.getWidth() * 1.0f / activity.bitmap.getHeight();
        // When connected, the output goes to a DCIM subdirectory under a generated file name.
        // Otherwise it goes to the export file path, whose directory is created first. All other
        // builder arguments are identical in the two branches.
        if (NetworkUtil.isConnected()) {
            processor = VideoProcessor.VideoProcessorBuilder.create(11, ratio, "", true, TemplatePaths.getDcimSubdir(), TemplatePaths.createVideoFileName(), 5000000L, 24, false);
        } else {
            String path = TemplatePaths.getExportFilePath(false);
            try {
                FileUtils.ensureDirectory(path);
            } catch (IOException e) {
                Log.e(TestPriviViaActivity.TAG, "onExport Clicked: ", e);
                // If the directory can't be made, the error is logged and nothing is posted, so no
                // export or loading dialog starts.
                return;
            }
            processor = VideoProcessor.VideoProcessorBuilder.create(
                    11,
                    ratio,
                    path, false,
                    "", "", 5000000L, 24, false);
        }
        // The processor is built on the current thread, but the export itself starts on the UI
        // thread.
        activity.runOnUiThread(new ExportStartRunnable(activity, processor));
    }
}
