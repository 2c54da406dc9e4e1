/*
 * Click handler that clears the photo adapter's selection by setting selectedIndex to -1 and then
 * calls showPreview(false) on the album activity.
 */
package app.evvito.callback;

import android.view.View;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public final class AlbumRefreshClickListener implements View.OnClickListener {
    public final EvviToAlbumActivity activity;

    @Override
    public final void onClick(View view) {
        AlbumPhotoAdapter albumPhotoAdapter = activity.photoAdapter;
        // With no adapter the reset is skipped, but showPreview(false) still runs.
        if (albumPhotoAdapter != null) {
            albumPhotoAdapter.selectedIndex = -1;
        }
        activity.showPreview(false);
    }

    public AlbumRefreshClickListener(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }
}
