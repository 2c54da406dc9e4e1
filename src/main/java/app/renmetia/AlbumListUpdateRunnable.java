/*
 * Puts a new photo list into the photo adapter and redraws it. Then the list is scrolled back to
 * the top and the slide offset is reset to 0.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import java.util.List;

public final class AlbumListUpdateRunnable implements Runnable {
    public final RenmeTiaAlbumActivity activity;
    public final List list;

    public AlbumListUpdateRunnable(RenmeTiaAlbumActivity renmeTiaAlbumActivity, List list) {
        this.activity = renmeTiaAlbumActivity;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AlbumPhotoAdapter albumPhotoAdapter = activity.photoAdapter;
        // A missing adapter or a null list skips only the data update; the scroll and offset reset
        // still run.
        if (albumPhotoAdapter != null && list != null) {
            albumPhotoAdapter.setDataList(list);
            activity.photoAdapter.notifyDataSetChanged();
        }
        activity.binding.photoList.scrollToPosition(0);
        activity.updateSlideOffset(0);
    }
}
