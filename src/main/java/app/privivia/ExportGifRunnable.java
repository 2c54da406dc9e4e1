/*
 * Builds a VideoProcessor for the GIF export of the PriviVia editor and starts it on the UI thread
 * through ProcessorStartRunnable. When NetworkUtil reports online, the output goes to a DCIM
 * subfolder with a generated file name. Otherwise it goes to the export file path, whose directory
 * is created first.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import android.util.Log;

import java.io.IOException;

import app.feature.export.effect.TemplatePaths;
import app.util.FileUtils;
import base.net.NetworkUtil;
import lib.media.export.VideoProcessor;

public final class ExportGifRunnable implements Runnable {
    public final PriviViaActivity activity;
    public final long startTime;
    public final int mode;
    public final float scale;

    public ExportGifRunnable(PriviViaActivity activity, long startTime, int mode, float scale) {
        this.activity = activity;
        this.startTime = startTime;
        this.mode = mode;
        this.scale = scale;
    }

    @Override
    public final void run() {
        // The save button is marked selected up front and is only deselected again if the offline
        // directory cannot be created.
        activity.saving = false;
        activity.binding.saveImage.setSelected(true);
        VideoProcessor processor;
        if (NetworkUtil.isOnline()) {
            processor = VideoProcessor.VideoProcessorBuilder.create(11, scale, "", true, TemplatePaths.getDcimSubdir(), TemplatePaths.createVideoFileName(), startTime, mode, false);
        } else {
            String filePath = TemplatePaths.getExportFilePath(false);
            try {
                FileUtils.ensureDirectory(filePath);
            } catch (IOException e) {
                // If the directory cannot be created, the error is logged, nothing starts, saving
                // stays false and the save button is deselected.
                Log.e("ExportGifRunnable", "Cannot create export directory: " + filePath, e);
                activity.binding.saveImage.setSelected(false);
                return;
            }

            // Here the target is passed as filePath and the folder and file name arguments are
            // empty, the reverse of the online branch.
            processor = VideoProcessor.VideoProcessorBuilder.create(11, scale, filePath, false, "", "", startTime, mode, false);
        }

        activity.runOnUiThread(new ProcessorStartRunnable(activity, processor));

    }
}
