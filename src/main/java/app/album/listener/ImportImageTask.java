/*
 * Copies the source file to the target path with FileUtils.copyFile, then posts an
 * ImportResultTask with the outcome and the target path to the main thread, where the result is
 * handled.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.util.ThreadUtil;
import app.util.FileUtils;

import java.util.Objects;

public final class ImportImageTask implements Runnable {
    public final AlbumActivity activity;
    public final String source;
    public final String target;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        boolean copied = FileUtils.copyFile(activity, source, target);
        // The target path is passed on even when the copy fails; ImportResultTask uses it only on
        // success.
        ThreadUtil.runDelayedOnMain(new ImportResultTask(activity, copied, target), 0L);
    }

    public ImportImageTask(AlbumActivity activity, String source, String target) {
        this.activity = activity;
        this.source = source;
        this.target = target;
    }
}
