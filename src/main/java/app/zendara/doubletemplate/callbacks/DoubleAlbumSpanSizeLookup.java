/*
 * Sets grid span sizes for the album list. Photo cells and unknown view types take one span; the
 * celebs panel and the celebs header take four.
 */
package app.zendara.doubletemplate.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

public class DoubleAlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DoubleAlbumActivity activity;

    public DoubleAlbumSpanSizeLookup(DoubleAlbumActivity doubleAlbumActivity) {
        this.activity = doubleAlbumActivity;
    }

    @Override
    public int getSpanSize(int position) {
        int itemViewType = this.activity.adapter.getItemViewType(position);
        if (itemViewType == AlbumPhotoAdapter.TYPE_PHOTO) {
            return 1;
        }
        // Photo is checked first, then the panel, then the header; any other type falls through to
        // 1.
        if (itemViewType != AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
            return itemViewType != AlbumPhotoAdapter.TYPE_CELEBS_HEADER ? 1 : 4;
        }
        return 4;
    }
}
