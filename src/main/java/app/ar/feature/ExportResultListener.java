/*
 * Handles export callbacks for the AR loading screen. Progress becomes a fraction that is posted
 * to the main thread. At the end, the activity's processor is released and cleared, then the
 * result callback gets the output path on success or null otherwise.
 */
package app.ar.feature;

import android.net.Uri;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.util.ResultCallback;
import app.util.ThreadUtil;
import lib.media.export.ExportCallback;
import lib.media.export.ExportStatus;
import lib.media.export.VideoProcessor;

public class ExportResultListener implements ExportCallback {

    public final ArLoadingActivity activity;
    public final ResultCallback callback;
    public final String path;

    public ExportResultListener(ArLoadingActivity activity, ResultCallback callback, String path) {
        this.activity = activity;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void onEnd(VideoProcessor videoProcessor, ExportStatus status, Uri uri) {
        // 释放导出器
        if (activity.processor != null) {
            activity.processor.release();
            // Clearing the field makes the check above skip a second release if onEnd runs again.
            activity.processor = null;
        }
        if (status.code == ExportStatus.SUCCESS) {
            if (null != callback) {
                callback.onResult(path);
            }
        } else {
            callback.onResult(null);
        }
    }

    @Override
    public void onProgressed(long progressUs, long totalUs) {
        // For example, 2,500,000 of 10,000,000 µs gives 0.25, posted with zero delay.
        ThreadUtil.runDelayedOnMain(new ProgressUpdateTask(this, progressUs / (float) totalUs), 0);
    }
}
