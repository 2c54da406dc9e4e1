package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

/**
 * Puts the refreshed file list into the photo adapter.
 */
public final class RefreshAdapterRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    @Override
    public final void run() {
        FaceMixAlbumView view = this.albumView;
        // Runs only while the photo tab is selected. Otherwise the refreshed list is not applied
        // here.
        if (view.binding.photoTab.isSelected()) {
            view.binding.refreshLayout.finishRefresh();
            view.photoAdapter.setDataList(view.refreshedFileItems);
            view.photoAdapter.notifyDataSetChanged();
        }
    }

    public RefreshAdapterRunnable(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
