/*
 * Finishes a UiThreadCallback's work. It publishes the path in the static
 * DispersionExporter.exportPath, closes the loading view and runs the callback's runnable.
 */
package app.privivia;

import app.feature.export.effect.DispersionExporter;

public class SetPathRunnable implements Runnable {
    public final UiThreadCallback task;
    public final String path;

    public SetPathRunnable(UiThreadCallback uiThreadCallback, String path) {
        this.task = uiThreadCallback;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The path is set first so the runnable can already read the new export path.
        DispersionExporter.exportPath = this.path;
        this.task.activity.dismissLoading();
        this.task.runnable.run();
    }
}
