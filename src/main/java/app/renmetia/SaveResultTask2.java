/*
 * Writes the activity's bitmap to a result file named after the current time, then returns to the
 * UI thread to run ResultAdTask with the new path.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

import app.edit.util.ImageUtils;

import java.util.Objects;

public final class SaveResultTask2 implements Runnable {
    public final RenmeTiaEditActivity activity;

    public SaveResultTask2(RenmeTiaEditActivity renmeTiaEditActivity) {
        this.activity = renmeTiaEditActivity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        String sb = new StringBuilder(24).append("result/").append(System.currentTimeMillis()).append(".jpg").toString();
        // The relative name is turned into a full path before the bitmap is written there.
        String buildResultPath = ImageUtils.buildResultPath(sb);
        ImageUtils.saveBitmap(activity.bitmap, buildResultPath);
        activity.runOnUiThread(new ResultAdTask(activity, buildResultPath));
    }
}
