/*
 * Prepares a shareable copy of the result image through ImageUtils.prepareShareImage, then posts
 * ResultSaveTask with that path to the main thread to save and share it.
 */
package app.result.tasks;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.util.ImageUtils;
import app.util.ThreadUtil;

public final class ResultShareTextLoader implements Runnable {
    public final ResultActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        String path = ImageUtils.prepareShareImage(activity.imagePath, 0);
        ThreadUtil.runDelayedOnMain(new ResultSaveTask(activity, path), 0L);
    }

    public ResultShareTextLoader(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }
}
