package app.cyvavo.task;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

/**
 * On the main thread: puts the decoded picture behind the result (see SetBackgroundTask).
 */
public final class ApplyBackgroundTask implements Runnable {
    public final CyvaVoResultActivity activity;
    public final Bitmap background;

    public ApplyBackgroundTask(CyvaVoResultActivity activity, Bitmap background) {
        this.activity = activity;
        this.background = background;
    }

    @Override
    public final void run() {
        new SetBackgroundTask(activity, background).run();
    }
}
