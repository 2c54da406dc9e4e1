/*
 * Routes tab clicks from the album adapter to the activity. Index 0 shows the album, but only
 * while the adapter is in celebs-panel mode. Index 1 hides it, and any other index is ignored.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

/**
 * 双人模板-相册条目点击事件
 */
public final class AlbumItemClickListener implements AlbumPhotoAdapter.OnTabChangeListener {

    public final DoubleAlbumActivity activity;

    @Override
    public final void onItemClick(int index) {
        if (index == 0) {
            AlbumPhotoAdapter albumPhotoAdapter = activity.albumAdapter;
            // In any mode other than the celebs panel, a click on tab 0 does nothing.
            if (albumPhotoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
                activity.runOnUiThread(new AlbumShowTask(activity));
            }
        } else if (index == 1) {
            activity.runOnUiThread(new AlbumHideTask(activity));
        }
    }

    public AlbumItemClickListener(DoubleAlbumActivity activity) {
        this.activity = activity;
    }
}
