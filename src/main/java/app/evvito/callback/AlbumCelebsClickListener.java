/*
 * Responds the same way to a click on any celebs item, whatever the position or item. It calls
 * showFileList with null and then updates the refresh layout's visibility.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

public final class AlbumCelebsClickListener implements BaseAdapter.OnItemClickListener {
    public final EvviToAlbumActivity activity;

    public AlbumCelebsClickListener(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        activity.showFileList(null);
        activity.updateRefreshVisibility();
    }
}
