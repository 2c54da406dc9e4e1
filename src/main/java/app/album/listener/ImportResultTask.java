/*
 * Main-thread follow-up to ImportImageTask. It always hides the loading indicator, then either
 * shows a network-unavailable toast on failure or passes the imported path to onImageImported on
 * success.
 */
package app.album.listener;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.util.ToastUtil;

public final class ImportResultTask implements Runnable {
    public final AlbumActivity activity;
    public final boolean success;
    public final String path;

    @Override
    public final void run() {
        // Dismissing first ends the loading state on both outcomes.
        activity.dismissLoading();
        if (!success) {
            ToastUtil.showToast(R.string.network_unavailable);
            return;
        }
        activity.onImageImported(path);
    }

    public ImportResultTask(AlbumActivity activity, boolean success, String path) {
        this.activity = activity;
        this.success = success;
        this.path = path;
    }
}
