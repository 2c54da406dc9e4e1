/*
 * Background job queued by loadProject; it prepares the template and hands the outcome to a
 * ProjectLoadCallback built from the same project and callback.
 */
package animate.template;

import app.ads.Callback;

public final class TemplateLoadTask implements Runnable {
    public final AnimateProjectLoader loader;
    public final AnimateTemplateProject project;
    public final Callback callback;

    public TemplateLoadTask(AnimateProjectLoader loader, AnimateTemplateProject project, Callback callback) {
        this.loader = loader;
        this.project = project;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AnimateProjectLoader.instance.prepareTemplate(project, new ProjectLoadCallback(loader, project, callback));
    }
}
