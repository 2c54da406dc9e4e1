/*
 * Saves the activity's result bitmap to a new export path and asks the media scanner to index that
 * file. It then records which version was saved and posts ProjectErrorToastTask to the UI thread.
 * ShowSaveResultTask runs it on ThreadUtil.executor.
 */
package app.renmetia;

import android.media.MediaScannerConnection;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.util.FileUtils;
import app.feature.export.effect.TemplatePaths;

import java.util.Objects;

public final class SaveResultImageTask implements Runnable {
    public final BreederResultCallback host;

    public SaveResultImageTask(BreederResultCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(host);
        String imagePath = TemplatePaths.getExportFilePath(false);
        RenmeTiaResultActivity renmeTiaResultActivity = host.activity;
        FileUtils.saveBitmap(renmeTiaResultActivity.getResultBitmap(), imagePath);
        MediaScannerConnection.scanFile(App.context, new String[]{imagePath}, null, null);
        RenmeTiaResultActivity renmeTiaResultActivity2 = host.activity;
        // hdMode picks which saved flag is set; the other keeps its value.
        if (renmeTiaResultActivity2.hdMode) {
            renmeTiaResultActivity2.hdSaved = true;
        } else {
            renmeTiaResultActivity2.normalSaved = true;
        }
        renmeTiaResultActivity2.runOnUiThread(new ProjectErrorToastTask(host));
    }
}
