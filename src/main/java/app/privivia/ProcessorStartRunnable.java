package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.util.ThreadUtil;
import lib.media.export.VideoProcessor;

/**
 * On the main thread: shows the saving state of the editor, then runs the MP4 export
 * (GestureExportTask) off the main thread with the processor ExportGifRunnable made.
 */
public final class ProcessorStartRunnable implements Runnable {
    public final PriviViaActivity activity;
    public final VideoProcessor processor;

    public ProcessorStartRunnable(PriviViaActivity activity, VideoProcessor processor) {
        this.activity = activity;
        this.processor = processor;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startSaving();
        ThreadUtil.executor.execute(new GestureExportTask(activity, processor));
    }
}
