/*
 * Completes the upload screen once a server task exists, routing by the screen that opened it.
 * From the main screen it reports the elapsed time and opens the adjust screen with the project,
 * result path and photo path. From the adjust screen it returns the task as an OK result under
 * "task", which AdjustResultCallback reads.
 */
package app.evvito.callback;

import android.app.Activity;
import android.content.Intent;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

public final class UploadFinishRunnable implements Runnable {
    public final EvviToUploadActivity activity;

    public UploadFinishRunnable(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Without a server task, nothing happens and the screen stays open.
        if (activity.serverTask == null) {
            return;
        }
        if (activity.isFromContext(EvviToMainActivity.class)) {
            activity.reportElapsedTime();
            Intent intent = new Intent(activity, EvviToAdjustActivity.class);
            intent.putExtra("project", activity.project);
            intent.putExtra("npyUrl", activity.resultPath);
            intent.putExtra("imgUrl", activity.photoPath);
            activity.startActivity(intent);
        } else if (activity.isFromContext(EvviToAdjustActivity.class)) {
            Intent data = new Intent();
            data.putExtra("task", activity.serverTask);
            activity.setResult(Activity.RESULT_OK, data);
        }
        // The activity finishes whenever a task exists, even if neither caller matched.
        activity.finish();
    }
}
