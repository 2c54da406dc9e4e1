/*
 * Starts a video export on the UI thread. It shows a cancellable loading dialog, sets up a
 * DispersionRenderer2 from the activity's render view and current renderer state, prepares an
 * ExportProcessor with it, and runs the export with a progress listener.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.dialog.LoadingDialog;
import animate.render.DispersionRenderer;
import animate.render.DispersionRenderer2;
import lib.media.export.ExportProcessor;
import lib.media.export.VideoProcessor;

public class ExportStartRunnable implements Runnable {
    public final TestPriviViaActivity activity;
    public final VideoProcessor params;

    public ExportStartRunnable(TestPriviViaActivity activity, VideoProcessor params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {

        // One processor instance is shared by the cancel listener and the progress listener, so
        // cancelling the dialog reaches the export that is running.
        ExportProcessor processor = new ExportProcessor();
        activity.loadingDialog = new LoadingDialog(activity);
        activity.loadingDialog.cancelListener =
                new DiscardCancelListener(activity, processor);
        activity.loadingDialog.show();
        // The export renderer takes the activity's image path, the render surface, the renderer's
        // current dispersion, and the renderer's imagePath as dirPath.
        DispersionRenderer2 callback = new DispersionRenderer2();
        RenderSurfaceView renderView = activity.binding.renderView;
        DispersionRenderer renderer = activity.dispersionRenderer;
        Dispersion dispersion = renderer.currentDispersion;
        String imagePath = activity.imagePath;
        String dirPath = renderer.imagePath;
        callback.imagePath = imagePath;
        callback.surfaceView = renderView;
        callback.dispersion = dispersion;
        callback.dirPath = dirPath;
        // prepare is called before export so the processor has its renderer when the export
        // begins.
        processor.prepare(callback, null);
        processor.export(params, new ExportProgressListener(activity, processor, params));
    }
}
