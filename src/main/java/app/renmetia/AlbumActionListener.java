package app.renmetia;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import java.util.Objects;

/**
 * Tab change listener for the album photo adapter.
 */
public final class AlbumActionListener implements AlbumPhotoAdapter.OnTabChangeListener {
    public final RenmeTiaAlbumActivity activity;

    public AlbumActionListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override
    public final void onTabChanged(int tab) {
        RenmeTiaAlbumActivity renmeTiaAlbumActivity = this.activity;
        Objects.requireNonNull(renmeTiaAlbumActivity);
        // Tab 0 shows loading only in adapter mode 1. Tab 1 always reloads the album. Other tab
        // values are ignored.
        if (tab == 0) {
            if (renmeTiaAlbumActivity.photoAdapter.mode == 1) {
                renmeTiaAlbumActivity.runOnUiThread(new AlbumLoadingShowTask(renmeTiaAlbumActivity));
            }
        } else if (tab == 1) {
            renmeTiaAlbumActivity.runOnUiThread(new ReloadAlbumTask(renmeTiaAlbumActivity));
        }
    }
}
