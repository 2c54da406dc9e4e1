/*
 * Refreshes the upload screen's UI only while the activity is neither finishing nor destroyed, so
 * a post that arrives after the screen closes does nothing.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.util.List;

/**
 * 判断页面未关闭，刷新页面
 */
public final class FinishedCheckRunnable implements Runnable {
    final public  EditPersonalityUploadActivity activity;
    public final List list;

    public FinishedCheckRunnable(EditPersonalityUploadActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.activity;
        // Both checks are needed: isFinishing turns true as soon as finish is called, while
        // isDestroyed turns true only after onDestroy.
        if (!editPersonalityUploadActivity.isFinishing() && !editPersonalityUploadActivity.isDestroyed()) {
            editPersonalityUploadActivity.refreshUi();
        }
    }
}
