/*
 * Copies the result activity's file to a new export path and asks the media scanner to index the
 * copy so it appears in media apps. It then posts ShowResultTask to the main thread. The copy runs
 * on whichever thread runs this task, and scanFile returns without waiting for the scan.
 */
package app.cyvavo.task;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

import app.feature.export.effect.TemplatePaths;
import app.util.AppContextHolder;
import app.util.ThreadUtil;

import app.util.FileUtils;

import java.util.Objects;

public final class ScanSavedFileTask implements Runnable {
    public final CyvaVoResultActivity activity;

    public ScanSavedFileTask(CyvaVoResultActivity cyvaVoResultActivity) {
        this.activity = cyvaVoResultActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A missing activity throws here, before any file is copied.
        Objects.requireNonNull(activity);
        Context context = AppContextHolder.context;
        String exportFilePath = TemplatePaths.getExportFilePath(false);
        FileUtils.copyFile(activity.path, exportFilePath);
        MediaScannerConnection.scanFile(App.context, new String[]{exportFilePath}, null, null);
        ThreadUtil.runDelayedOnMain(new ShowResultTask(activity), 0L);
    }
}
