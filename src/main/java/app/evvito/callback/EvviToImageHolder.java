/*
 * Download progress callback tied to one local image path. Once a download reports SUCCESS, it
 * posts a LoadPhotoTask holding this object and that path through ThreadUtil.runDelayedOnMain with
 * no delay. Every other state, including progress updates, is ignored.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.util.ThreadUtil;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;

public class EvviToImageHolder implements DownloadHelper.ProgressCallback {
    public final EvviToAlbumActivity activity;
    public final String imagePath;

    public EvviToImageHolder(EvviToAlbumActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;

    }

    @Override
    public void update(String url, long current, long max, DownloadState state) {
        if (state == DownloadState.SUCCESS) {
            ThreadUtil.runDelayedOnMain(new LoadPhotoTask(this, imagePath), 0);
        }
    }

}
