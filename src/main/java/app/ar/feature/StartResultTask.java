/*
 * Adds the result path and result type 2 to the given intent, then starts it from the save
 * callback's activity. The intent is changed in place, so the caller's other extras remain.
 */
package app.ar.feature;

import android.content.Intent;

/**
 * Starts the result screen with the given result path.
 */
public final class StartResultTask implements Runnable {
    public StartResultTask(SaveResultCallback task, Intent intent, String path) {
        this.task = task;
        this.intent = intent;
        this.path = path;
    }

    public final SaveResultCallback task;
    public final Intent intent;
    public final String path;

    @Override
    public final void run() {
        intent.putExtra("arResultPath", path);
        intent.putExtra("resultType", 2);
        task.activity.startActivity(intent);
    }
}
