/*
 * Applies loaded face files to the album grid, but only while the face tab is selected. It ends
 * the refresh, hands faceFiles to the photo adapter and rebinds it. With the tab unselected it
 * does nothing, and the refresh is left running.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class RefreshSelectedTask implements Runnable {
    public final RenmeTiaAlbumActivity activity;

    @Override
    public final void run() {
        RenmeTiaAlbumActivity renmeTiaAlbumActivity = activity;
        if (renmeTiaAlbumActivity.binding.faceTab.isSelected()) {
            renmeTiaAlbumActivity.binding.refreshLayout.finishRefresh();
            renmeTiaAlbumActivity.photoAdapter.setDataList(renmeTiaAlbumActivity.faceFiles);
            renmeTiaAlbumActivity.photoAdapter.notifyDataSetChanged();
        }
    }

    public RefreshSelectedTask(RenmeTiaAlbumActivity activity) {
        this.activity = activity;
    }
}
