package app.cyvavo.task;

import android.widget.Toast;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

/**
 * On the main thread after the result was saved: tells the user.
 */
public final class ShowResultTask implements Runnable {
    public final CyvaVoResultActivity activity;

    public ShowResultTask(CyvaVoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Toast.makeText(activity, R.string.cyvavo_saved, Toast.LENGTH_SHORT).show();
    }
}
