/*
 * Runnable that starts an MP4 export for the activity. It creates an ExportProcessor and attaches
 * it to the activity. It then gives the processor a renderer set up from the activity's project,
 * render view, directory, animate item and saber parameters. Finally it starts the export with an
 * Mp4ExportListener that gets the same processor and VideoProcessor task.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import animate.render.AnimateProjectRenderer;
import lib.media.export.ExportProcessor;
import lib.media.export.VideoProcessor;

import java.util.Objects;

public final class GestureExportTask implements Runnable {
    public final PriviViaActivity activity;
    public final VideoProcessor task;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        ExportProcessor exporter = new ExportProcessor();
        // The exporter is attached before export starts, so the activity holds it while the export
        // runs.
        activity.attachExporter(exporter, null);
        AnimateProjectRenderer renderer = new AnimateProjectRenderer();
        // The renderer gets the result of project.clone() rather than the activity's own project
        // object.
        renderer.project = activity.project.clone();
        renderer.surfaceView = activity.binding.renderView;
        renderer.dirPath = activity.dirPath;
        renderer.animateItem = activity.animateItem;
        renderer.saberParams = activity.saberParamBean;
        exporter.setRenderer(renderer, null);
        Mp4ExportListener listener = new Mp4ExportListener(activity, exporter, task);
        exporter.export(task, listener);
    }

    public GestureExportTask(PriviViaActivity activity, VideoProcessor task) {
        this.activity = activity;
        this.task = task;
    }
}
