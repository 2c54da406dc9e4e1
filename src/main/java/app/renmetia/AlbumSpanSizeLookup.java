/*
 * Tells the album grid how many spans each adapter position takes, reading the view type from the
 * activity's photo adapter on every call. Panel and header types fill a row of 4 spans. Photos and
 * any other type take a single cell, matching the four-column split used by AlbumItemDecoration.
 */
package app.renmetia;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RenmeTiaAlbumActivity activity;

    public AlbumSpanSizeLookup(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override
    public int getSpanSize(int position) {
        int itemViewType = this.activity.photoAdapter.getItemViewType(position);
        if (itemViewType != AlbumPhotoAdapter.TYPE_PHOTO) {
            // View types 1 and 2 take the whole row.
            if (itemViewType == AlbumPhotoAdapter.TYPE_CELEBS_PANEL || itemViewType == AlbumPhotoAdapter.TYPE_CELEBS_HEADER) {
                return 4;
            }
            return 1;
        }
        return 1;
    }
}
