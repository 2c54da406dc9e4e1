/*
 * Item click listener that ignores both the position and the item clicked, and always calls the
 * album view's setPhotoList with null.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class KeywordClickListener implements BaseAdapter.OnItemClickListener {
    public final FaceMixAlbumView albumView;

    @Override
    public final void onItemClick(int position, Object item) {
        this.albumView.setPhotoList(null);
    }

    public KeywordClickListener(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
