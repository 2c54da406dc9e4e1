/*
 * After a refresh has produced its items, hides the loading indicator. It then shows the refreshed
 * list, unless the album view is set to keep its current list.
 */
package app.renmetia.listener;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class HideProgressRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    @Override
    public final void run() {
        // INVISIBLE, so the albumView keeps its layout space.
        albumView.binding.loadingView.setVisibility(View.INVISIBLE);
        if (!albumView.keepCurrentList) {
            albumView.setPhotoList(albumView.refreshedFileItems);
        }
    }

    public HideProgressRunnable(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
