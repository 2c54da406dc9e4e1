/*
 * Starts loading the template's feature data for the upload activity, with a FeatureLoadCallback
 * bound to the same activity to receive the outcome.
 */
package app.editlocal.callback;

import com.garviria.picsfeature.bean.feature.Feature;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import picsfeature.loader.FeatureLoadTask;
import lib.feature.data.FeatureManager;

public final class LoadFeatureRunnable implements Runnable {
    public final EditLocalUploadActivity activity;

    public LoadFeatureRunnable(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FeatureManager.getInstance();
        // templatePath and feature are read when run executes, so the activity must have set them
        // before this runnable runs.
        String templatePath = activity.templatePath;
        Feature feature = activity.feature;
        FeatureLoadCallback callback = new FeatureLoadCallback(activity);
        new FeatureLoadTask(templatePath, feature, callback).start();
    }
}
