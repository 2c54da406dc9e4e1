/*
 * Runnable that records one stats event through StatsLogger when run; the activity it is given is
 * not kept.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArAlbumActivity;

import app.manager.StatsLogger;

public class AlbumPreviewLogTask implements Runnable {
    public AlbumPreviewLogTask(ArAlbumActivity activity) {
        // Empty constructor
    }

    @Override
    public void run() {
        StatsLogger.logToonHubEvent("vnn滤镜相册导入页_预览照片", "2.5");
    }
}
