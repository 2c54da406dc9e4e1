/*
 * Receives callbacks from the video export started in ExportStartRunnable. End-of-export handling
 * is posted to the UI thread, and progress is written to the log at a throttled rate.
 */
package app.privivia;

import android.net.Uri;
import android.util.Log;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import lib.media.export.ExportCallback;
import lib.media.export.ExportProcessor;
import lib.media.export.ExportStatus;
import lib.media.export.VideoProcessor;

public class ExportProgressListener implements ExportCallback {
    public final TestPriviViaActivity activity;
    public final ExportProcessor params;
    public final VideoProcessor exportParams;

    /**
     * Wall-clock time of the last logged progress line, used for throttling; it starts at 0, so
     * the first update is always logged.
     */
    public long lastProgressTime;

    public ExportProgressListener(TestPriviViaActivity activity, ExportProcessor params,
                                  VideoProcessor exportParams) {
        this.activity = activity;
        this.params = params;
        this.exportParams = exportParams;
    }

    @Override
    public void onEnd(VideoProcessor exportParams, ExportStatus status, Uri result) {
        VideoProcessor processorParams = this.exportParams;
        // Passes both the processor params captured at construction and the one the exporter
        // reports to ExportEndTask, together with the status and the result Uri.
        activity.runOnUiThread(new ExportEndTask(
                this, params, status, processorParams, result, exportParams));
    }

    @Override
    public void onProgressed(long taken, long total) {
        long now = System.currentTimeMillis();
        // Logs at most once every 40 ms. For example, taken 30 and total 120 prints 25.0%; a total
        // of 0 gives a float Infinity or NaN instead of throwing.
        if ((now - lastProgressTime) > 40) {
            Log.d(TestPriviViaActivity.TAG, "onProgressed: " + (taken * 1.0f / total * 100) + "%");
            lastProgressTime = now;
        }
    }
}
