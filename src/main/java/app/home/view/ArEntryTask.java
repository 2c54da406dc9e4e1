/*
 * Opens the AR editor from the filter view. If a vnn_models directory exists under the app's
 * external files directory, the activity starts at once. Otherwise a PrepareModelsTask is queued
 * on ThreadUtil.executor, with the same intent and directory path.
 */
package app.home.view;

import android.content.Intent;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

import app.util.ThreadUtil;

import java.io.File;

public final class ArEntryTask implements Runnable {
    public final ArFilterView view;

    public ArEntryTask(ArFilterView arFilterView) {
        this.view = arFilterView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intent intent = new Intent(this.view.activity, ArEditActivity.class);
        String absolutePath = this.view.activity.getExternalFilesDir(null).getAbsolutePath();
        if (new File(absolutePath + "/vnn_models").exists()) {
            this.view.activity.startActivity(intent);
        } else {
            // Models are prepared in the background before the editor opens
            ThreadUtil.executor.execute(new PrepareModelsTask(this.view, absolutePath, intent));
        }
    }
}
