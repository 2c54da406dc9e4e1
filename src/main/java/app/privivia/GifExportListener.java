/*
 * Reacts to GIF encoder events for a template export and hands each one to the main thread.
 * Progress and cancel become runnables posted with zero delay. On done, the encoded file is copied
 * into a PixelStudio folder under the public DCIM directory, named by the current millisecond
 * time, and the new path is posted on.
 */
package app.privivia;

import android.os.Environment;

import java.io.File;

import app.export.GifEncoder;
import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;
import app.util.FileUtils;

public class GifExportListener implements GifEncoder.ProgressListener {
    public final TemplateCallback owner;

    public GifExportListener(TemplateCallback templateCallback) {
        this.owner = templateCallback;
    }

    @Override // app.export.GifEncoder.ProgressListener
    public void onCancel() {
        ThreadUtil.runDelayedOnMain(new HideLoadingRunnable(this), 0L);
    }

    @Override // app.export.GifEncoder.ProgressListener
    public void onDone(boolean success, String encodedPath) {
        StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath());
        String separator = File.separator;
        String path = BitmapToRawWriter.joinPath(builder.append(separator), Environment.DIRECTORY_DCIM, separator, "PixelStudio");
        // Makes the folder and any missing parents only when it is not already there.
        if (!BitmapToRawWriter.dirExists(path)) {
            new File(path).mkdirs();
        }
        // Builds a name such as PixelStudio/<millis>.gif, so two exports in the same millisecond
        // would share a name.
        String toPath = BitmapToRawWriter.newPathBuilder(path, separator).append(System.currentTimeMillis()).append(".gif").toString();
        FileUtils.copy(encodedPath, toPath);
        // The copied file's path, not the encoder's temporary path, goes to the main-thread
        // runnable.
        ThreadUtil.runDelayedOnMain(new ShowExportPathRunnable(this, toPath), 0L);
    }

    @Override // app.export.GifEncoder.ProgressListener
    public void onUpdate(float progress) {
        // Each progress value gets its own runnable, so updates reach the main thread in the order
        // they were posted.
        ThreadUtil.runDelayedOnMain(new EncodeProgressRunnable(this, progress), 0L);
    }
}
