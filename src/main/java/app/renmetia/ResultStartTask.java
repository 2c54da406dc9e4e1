/*
 * Starts saving the result in the background at most once. It then either shows a short saved
 * notice or blocks saving behind a preparing dialog and waits for a result callback.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.util.ThreadUtil;

import app.dialog.LoadingDialog2;
import app.dialog.LoadingDialog3;

public final class ResultStartTask implements Runnable {
    public final RenmeTiaResultActivity activity;

    public ResultStartTask(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }

    @Override
    public final void run() {
        // The initStarted flag keeps repeated runs from starting a second save.
        if (!activity.initStarted) {
            activity.initStarted = true;
            ThreadUtil.executor.execute(new ResultSaveRunnable(activity));
        }
        // From the camera, the saved notice needs a loaded ad. From anywhere else, it needs the ad
        // load to have failed.
        if ((activity.fromCamera && activity.adLoaded) || (!activity.fromCamera && activity.adFailed)) {
            LoadingDialog3 loadingDialog3 = new LoadingDialog3(activity);
            loadingDialog3.message = activity.getString(R.string.saved);
            loadingDialog3.showDelayed(1000L);
            return;
        }
        // Saving stays blocked until the result callback set below has answered.
        activity.canSave = false;
        LoadingDialog2 loadingDialog2 = new LoadingDialog2(activity);
        loadingDialog2.message = activity.getString(R.string.result_preparing);
        loadingDialog2.show();
        activity.setResultCallback(new BreederResultCallback(activity, loadingDialog2));
    }
}
