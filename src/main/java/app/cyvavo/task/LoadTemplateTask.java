/*
 * Only hands activity.templateProject and a CyvaVoDownloadListener, which wraps the activity and
 * onDone, to the shared AnimateProjectLoader, so when and on which thread onDone runs is decided
 * there, not by this task.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import animate.template.AnimateProjectLoader;

/**
 * Downloads (or unzips) activity.templateProject; onDone runs once the template is ready.
 */
public final class LoadTemplateTask implements Runnable {
    public final CyvaVoUploadActivity activity;
    public final Runnable onDone;

    public LoadTemplateTask(CyvaVoUploadActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        AnimateProjectLoader.instance.prepareTemplate(activity.templateProject, new CyvaVoDownloadListener(activity, onDone));
    }
}
