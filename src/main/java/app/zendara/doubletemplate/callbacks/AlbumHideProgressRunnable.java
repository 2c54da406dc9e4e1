/*
 * Hides the album activity's progress view and, if the activity has not marked its data as loaded,
 * shows the folders built from its albumItems.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.View;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public final class AlbumHideProgressRunnable implements Runnable {
    public final DoubleAlbumActivity activity;

    public AlbumHideProgressRunnable(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.binding.progressView.setVisibility(View.INVISIBLE);
        if (!this.activity.isDataLoaded) {
            this.activity.showFolders(this.activity.albumItems);
        }
    }
}
