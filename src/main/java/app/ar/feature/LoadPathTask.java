/*
 * Delivers a loaded image path to ArLoadingActivity. While the activity is still alive, an empty
 * or null path calls onLoadFailed. Any other path is stored as imagePath before onLoadComplete is
 * called. An activity that is destroyed or finishing is simply finished.
 */
package app.ar.feature;

import android.text.TextUtils;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

public final class LoadPathTask implements Runnable {
    public final ImagePathCallbackAdapter host;
    public final String path;

    public LoadPathTask(ImagePathCallbackAdapter imagePathCallbackAdapter, String path) {
        this.host = imagePathCallbackAdapter;
        this.path = path;
    }

    @Override
    public final void run() {
        // This check runs first, so an activity that is closing never receives the failure or
        // completion calls.
        if (!host.activity.isDestroyed() && !host.activity.isFinishing()) {
            if (TextUtils.isEmpty(path)) {
                ArLoadingActivity.onLoadFailed(host.activity);
            } else {
                ArLoadingActivity activity = host.activity;
                activity.imagePath = path;
                ArLoadingActivity.onLoadComplete(activity);
            }
        } else {
            host.activity.finish();
        }
    }
}
