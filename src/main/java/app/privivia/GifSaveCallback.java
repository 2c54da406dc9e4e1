/*
 * Completes a GIF save for the preview screen. On success it copies the encoded file into a DCIM
 * PixelStudio folder under a millisecond-time name, records that path on the animate project and
 * saves the project. It then posts a success runnable with the start time and path. On failure it
 * posts a message runnable to the UI thread instead.
 */
package app.privivia;

import android.os.Environment;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import java.io.File;

import app.edit.util.ImageUtils;
import app.manager.ProjectManager;
import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;
import media.gif.GifExporter;

public class GifSaveCallback implements GifExporter.ExportListener {
    public final PriviViaActivity activity;
    /**
     * Time the export began, passed unchanged to the success runnable.
     */
    public final long startTime;

    public GifSaveCallback(PriviViaActivity priviViaActivity, long startTime) {
        this.activity = priviViaActivity;
        this.startTime = startTime;
    }

    @Override // media.gif.GifExporter.ExportListener
    public final void onDone(boolean success, String encodedPath) {
        if (success) {
            StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath());
            String separator = File.separator;
            String path = BitmapToRawWriter.joinPath(builder.append(separator), Environment.DIRECTORY_DCIM, separator, "PixelStudio");
            // The folder and its parents are created only when missing.
            if (!BitmapToRawWriter.dirExists(path)) {
                new File(path).mkdirs();
            }
            String toPath = BitmapToRawWriter.newPathBuilder(path, separator).append(System.currentTimeMillis()).append(".gif").toString();
            ImageUtils.saveGifFile(activity, encodedPath, toPath);
            // The path is stored and the project saved only after the copy call returns, and
            // before the UI hears of success.
            activity.animateProject.resultPathGif = toPath;
            ProjectManager.getInstance().saveProject(activity.animateProject);
            ThreadUtil.runDelayedOnMain(new SaveGifSuccessRunnable(this, startTime, toPath), 0L);
            return;
        }
        activity.runOnUiThread(new ShowMessageRunnable(this));
    }
}
