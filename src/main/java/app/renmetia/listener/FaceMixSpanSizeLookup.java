/*
 * Gives span sizes for the four-column album grid: celebs panel and celebs header rows fill all 4
 * spans, while photos and any other view type take 1. The type comes from the album view's photo
 * adapter for each position.
 */
package app.renmetia.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public class FaceMixSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FaceMixAlbumView albumView;

    public FaceMixSpanSizeLookup(FaceMixAlbumView faceMixAlbumView) {
        this.albumView = faceMixAlbumView;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int position) {
        int itemViewType = this.albumView.photoAdapter.getItemViewType(position);
        if (itemViewType == AlbumPhotoAdapter.TYPE_PHOTO) {
            return 1;
        }
        if (itemViewType != AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
            return itemViewType != AlbumPhotoAdapter.TYPE_CELEBS_HEADER ? 1 : 4;
        }
        return 4;
    }
}
