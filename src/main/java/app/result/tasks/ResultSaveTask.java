/*
 * Main-thread step after the share image is prepared. It hides the loading indicator, copies the
 * image into the save directory under a millisecond-timestamp .jpg name, then opens sharing with
 * ResultAdCallback.
 */
package app.result.tasks;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.util.FileUtils;
import app.util.ImageUtils;

public final class ResultSaveTask implements Runnable {
    public final ResultActivity activity;
    public final String path;

    @Override // java.lang.Runnable
    public final void run() {
        activity.hideLoading();
        // The activity's saved flag lets only the first share write a copy; later shares skip
        // straight to sharing.
        if (!activity.saved) {
            FileUtils.saveFile(activity, path, FileUtils.getSaveDirectory(), System.currentTimeMillis() + ".jpg", false);
            activity.saved = true;
        }
        ImageUtils.shareImage(activity, path, false, new ResultAdCallback(activity));
    }

    public ResultSaveTask(ResultActivity resultActivity, String path) {
        this.activity = resultActivity;
        this.path = path;
    }
}
