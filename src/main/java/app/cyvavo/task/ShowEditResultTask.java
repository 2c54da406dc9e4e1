package app.cyvavo.task;

import android.content.Intent;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

/**
 * On the UI thread: opens the edit screen with the result and closes the upload screen.
 */
public final class ShowEditResultTask implements Runnable {
    public final CyvaVoUploadActivity activity;
    public final Intent intent;

    public ShowEditResultTask(CyvaVoUploadActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new LaunchAndFinishTask(activity, intent).run();
    }
}
