/*
 * Starts the hand-off to the edit screen once a server task exists. It picks a fresh, timestamped
 * cache path for the result image and builds an intent for CyvaVoEditActivity carrying the source,
 * gray and result paths. It then runs PrepareResultTask with that intent on the shared executor.
 */
package app.cyvavo.task;

import android.content.Intent;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import java.util.concurrent.Executor;

public final class OpenEditTask implements Runnable {
    public final CyvaVoUploadActivity activity;

    public OpenEditTask(CyvaVoUploadActivity cyvaVoUploadActivity) {
        this.activity = cyvaVoUploadActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // PrepareResultTask reads serverTask.resultPath, so without a server task nothing is
        // started.
        if (activity.serverTask == null) {
            return;
        }
        // The current millis in the name keeps each run's result file distinct, as in
        // morph_cache_result_<millis>.jpg.
        activity.resultImagePath = ImageUtils.getCacheDir() + "/morph_cache_result_"
                + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(activity, CyvaVoEditActivity.class);
        intent.putExtra("srcImagePath", activity.srcImagePath);
        intent.putExtra("grayImagePath", activity.grayImagePath);
        intent.putExtra("resultImagePath", activity.resultImagePath);
        PrepareResultTask prepareResultTask = new PrepareResultTask(activity, intent);
        Executor executor = ThreadUtil.executor;
        executor.execute(prepareResultTask);
    }
}
