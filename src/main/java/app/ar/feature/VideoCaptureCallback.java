/*
 * Receives CustomVideoCapture results for ArEditActivity. A successful capture posts
 * LaunchLoadingTask to the main thread, unless captureCancelled is set. In that case the flag is
 * cleared and the result is dropped. Errors are ignored.
 */
package app.ar.feature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ThreadUtil;

import com.calvinia.cartoon.feature.ar.ArEditActivity;
import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

public class VideoCaptureCallback implements CustomVideoCapture.OutputCallback {

    public final ArEditActivity activity;

    public VideoCaptureCallback(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull CustomVideoCapture.OutputResult result) {
        if (!activity.captureCancelled) {
            ThreadUtil.runDelayedOnMain(new LaunchLoadingTask(this), 0L);
        } else {
            // Clearing the flag means one cancel drops only the next successful capture, and later
            // captures go through normally.
            activity.captureCancelled = false;
        }
    }

    @Override
    public void onError(int itemId, @NonNull String message, @Nullable Throwable throwable) {
    }
}
