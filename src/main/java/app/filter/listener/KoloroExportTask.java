/*
 * Runnable that applies the given Koloro parameters to the activity's source image through
 * FileOps.applyKoloro. Its KoloroCallback passes the result and savePath to KoloroSaveTask on the
 * main thread.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestKoloroActivity;

import app.filter.FileOps;
import lightcone.com.pack.bean.koloro.KoloroParam;

public final class KoloroExportTask implements Runnable {
    
    public final TestKoloroActivity activity;
    public final KoloroParam param;
    public final String savePath;
    
    @Override
    public final void run() {
        // The activity's source is read when the task runs, not when it is built.
        FileOps.applyKoloro(this.param, this.activity.source, new KoloroCallback(this.activity, this.savePath));
        return;
    }
    
    public KoloroExportTask(final TestKoloroActivity activity, final KoloroParam param, final String savePath) {
        this.activity = activity;
        this.param = param;
        this.savePath = savePath;
    }
}
