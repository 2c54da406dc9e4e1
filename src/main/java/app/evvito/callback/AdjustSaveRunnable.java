/*
 * Copies the file at sourcePath to targetPath on whatever thread runs this, then moves to the UI
 * thread to hand the activity, the face type and the target path to an AdjustUserPhotoSetter.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import java.util.Objects;

import app.util.FileUtils;

public final class AdjustSaveRunnable implements Runnable {
    public final EvviToAdjustActivity activity;
    public final int faceType;
    public final String sourcePath;
    public final String targetPath;

    @Override
    public final void run() {
        EvviToAdjustActivity evviToAdjustActivity = this.activity;
        Objects.requireNonNull(evviToAdjustActivity);
        FileUtils.copyFile(sourcePath, targetPath);
        // The setter gets targetPath, the copy's location, not the original sourcePath; the copy
        // call's outcome is not checked before this.
        evviToAdjustActivity.runOnUiThread(new AdjustUserPhotoSetter(evviToAdjustActivity, faceType, targetPath));
    }

    public AdjustSaveRunnable(EvviToAdjustActivity evviToAdjustActivity, String sourcePath, String targetPath, int faceType) {
        this.activity = evviToAdjustActivity;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.faceType = faceType;
    }
}
