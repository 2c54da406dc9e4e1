/*
 * Starts the given intent and then finishes CyvaVoUploadActivity in one posted step, replacing the
 * upload screen with the launched one.
 */
package app.cyvavo.task;

import android.content.Intent;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

public final class LaunchAndFinishTask implements Runnable {
    public final CyvaVoUploadActivity activity;
    public final Intent intent;

    public LaunchAndFinishTask(CyvaVoUploadActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        activity.startActivity(intent);
        activity.finish();
    }
}
