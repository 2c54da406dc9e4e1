/*
 * Receives the bitmap produced by FileOps.applyKoloro and schedules KoloroSaveTask on the main
 * thread. It passes along the save path given at construction.
 */
package app.filter.listener;

import android.graphics.Bitmap;

import com.garviria.filterset.activity.TestKoloroActivity;

import app.util.ThreadUtil;
import lightcone.com.pack.bean.FilterCallback;

public class KoloroCallback implements FilterCallback {
    
    public final TestKoloroActivity activity;
    public final String savePath;
    
    public KoloroCallback(final TestKoloroActivity activity, final String savePath) {
        this.activity = activity;
        this.savePath = savePath;
    }
    
    @Override
    public void onCallback(final Object o, final int n) {
        final Bitmap bitmap = (Bitmap)o;
        // The status code is ignored. The bitmap and path are handed over with zero delay through
        // runDelayedOnMain.
        ThreadUtil.runDelayedOnMain(new KoloroSaveTask(this, savePath, bitmap), 0L);
    }
    
    @Override
    public void onProgress(final float n) {
    }
}
