/*
 * When the photo tab is selected, ends the refresh animation and loads the refreshed items into
 * the photo adapter, redrawing every row. Otherwise it does nothing.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class RefreshAdapterRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    @Override
    public final void run() {
        if (albumView.binding.photoTab.isSelected()) {
            albumView.binding.refreshLayout.finishRefresh();
            albumView.photoAdapter.setDataList(albumView.refreshedFileItems);
            albumView.photoAdapter.notifyDataSetChanged();
        }
    }

    public RefreshAdapterRunnable(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
