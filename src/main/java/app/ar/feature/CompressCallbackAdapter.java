/*
 * Receives the end and progress of a video export and turns the end status into at most one call
 * of callback. Status 1000 delivers outputPath, 1001 does nothing, and every other status delivers
 * null. The ExportProcessor passed in is released on every status except 1001.
 */
package app.ar.feature;

import android.net.Uri;
import android.util.Log;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.ads.Callback;
import lib.media.export.ExportCallback;
import lib.media.export.ExportProcessor;
import lib.media.export.ExportStatus;
import lib.media.export.VideoProcessor;

public class CompressCallbackAdapter implements ExportCallback {
    public final ArLoadingActivity activity;
    public final ExportProcessor exportTask;
    public final Callback callback;
    public final String outputPath;

    public CompressCallbackAdapter(ArLoadingActivity activity, ExportProcessor exportProcessor, Callback callback, String outputPath) {
        this.activity = activity;
        this.exportTask = exportProcessor;
        this.callback = callback;
        this.outputPath = outputPath;
    }

    @Override
    public void onEnd(VideoProcessor processor, ExportStatus status, Uri uri) {
        int code = status.code;
        switch (code) {
            // 1000 releases the export and delivers outputPath; while the activity is
            // finishing or destroyed, no callback fires at all.
            case 1000:
                this.exportTask.release();
                if (this.activity.isDestroyed() || this.activity.isFinishing()) {
                    return;
                }
                this.callback.onCallback(this.outputPath);
                return;
            // 1001 neither releases the processor nor calls back, so nothing is reported for this
            // status.
            case 1001:
                return;
            // Every other status releases the processor and reports null, even when the activity
            // is already finishing or destroyed.
            default:
                this.exportTask.release();
                this.callback.onCallback(null);
                return;
        }
    }

    @Override
    public void onProgressed(long current, long total) {
        // Logs current/total as a float fraction, e.g. 50 of 200 logs 0.25. A total of 0 gives NaN
        // or Infinity instead of an exception, since the division is done in float.
        StringBuilder str = new StringBuilder();
        str.append("压缩 onProgressed: ");
        str.append(current * 1.0f / total);
        Log.d("ArLoadingActivity", str.toString());
    }
}
