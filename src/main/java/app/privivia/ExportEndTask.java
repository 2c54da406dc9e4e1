/*
 * Runnable that finishes an export. It releases the export processor, dismisses the activity's
 * dialogs and then acts on the result code. On success it opens the result screen with the output
 * path. Any code other than success or cancel is logged and reported in a toast.
 */
package app.privivia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.feature.result.AnimateResultActivity;
import app.util.ToastUtil;
import lib.media.export.ExportProcessor;
import lib.media.export.ExportStatus;
import lib.media.export.VideoProcessor;

import java.util.Objects;

public final class ExportEndTask implements Runnable {
    public final ExportProgressListener activity;
    public final ExportProcessor task;
    public final ExportStatus result;
    public final VideoProcessor mode;
    public final Uri uri;
    public final VideoProcessor fallbackPath;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // The processor is released before the activity check, so it is freed even when the screen
        // is already going away.
        task.release();
        // Once the activity is finishing or destroyed, no dialog or new screen is touched.
        if (activity.activity.isDestroyed() || activity.activity.isFinishing()) {
            return;
        }
        // Each of the three dialogs is dismissed only if it was created.
        if (activity.activity.loadingDialog != null) {
            activity.activity.loadingDialog.dismiss();
        }
        if (activity.activity.saveDialog != null) {
            activity.activity.saveDialog.dismiss();
        }
        if (activity.activity.progressDialog != null) {
            activity.activity.progressDialog.dismiss();
        }
        int code = result.code;
        // Success opens the result screen and a cancel ends silently. Any other code is logged and
        // shown as a toast.
        if (code != ExportStatus.SUCCESS) {
            if (code != ExportStatus.CANCELLED) {
                Activity act = activity.activity;
                Log.e(TestPriviViaActivity.TAG, "onEnd: " + result);
                ToastUtil.showToast(act.getResources().getString(R.string.privivia_export_failed));
            }
        } else {
            String TAG = TestPriviViaActivity.TAG;
            Log.d(TAG, "onEnd: 导出成功");
            // When mode.useUri is set, the path is the string form of the output Uri; otherwise it
            // is the plain file path held by fallbackPath.
            String path = mode.useUri ? uri.toString() : fallbackPath.path;
            Intent intent = new Intent(activity.activity, AnimateResultActivity.class);
            intent.putExtra("path", path);
            activity.activity.startActivity(intent);
        }
    }

    public ExportEndTask(ExportProgressListener activity, ExportProcessor task, ExportStatus result, VideoProcessor mode, Uri uri, VideoProcessor fallbackPath) {
        this.activity = activity;
        this.task = task;
        this.result = result;
        this.mode = mode;
        this.uri = uri;
        this.fallbackPath = fallbackPath;
    }
}
