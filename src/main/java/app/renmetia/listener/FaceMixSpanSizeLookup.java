package app.renmetia.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public class FaceMixSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FaceMixAlbumView albumView;

    public FaceMixSpanSizeLookup(FaceMixAlbumView faceMixAlbumView) {
        this.albumView = faceMixAlbumView;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int position) {
        int itemViewType = this.albumView.photoAdapter.getItemViewType(position);
        if (itemViewType == 0) {
            return 1;
        }
        if (itemViewType != 1) {
            return itemViewType != 2 ? 1 : 4;
        }
        return 4;
    }
}
