/*
 * Runnable that asks AnimateProjectLoader to prepare the activity's template. The outcome goes to
 * a TemplateDownloadListener bound to the same activity.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import animate.template.AnimateProjectLoader;

public final class UploadStartTask implements Runnable {
    public final PriviViaUploadActivity activity;

    @Override
    public final void run() {
        AnimateProjectLoader.instance.prepareTemplate(activity.template, new TemplateDownloadListener(activity));
    }

    public UploadStartTask(PriviViaUploadActivity activity) {
        this.activity = activity;
    }
}
