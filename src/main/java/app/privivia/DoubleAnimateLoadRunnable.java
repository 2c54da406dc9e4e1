package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import animate.template.AnimateProjectLoader;

public final class DoubleAnimateLoadRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    public DoubleAnimateLoadRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Each run passes a newly built DoubleAnimateDownloadListener, so every prepare call
        // reports to its own listener bound to the same activity.
        AnimateProjectLoader.instance.prepareTemplate(activity.templateProject, new DoubleAnimateDownloadListener(activity));
    }
}
