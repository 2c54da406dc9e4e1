/*
 * Places the album panel below the top bar. The panel's top margin becomes the top bar's height
 * and its top padding the top bar's top. Then the photo list is set to null.
 */
package app.renmetia.listener;

import android.view.ViewGroup;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class PanelTopMarginRunnable implements Runnable {
    public final FaceMixAlbumView albumView;

    @Override
    public final void run() {
        // Uses the top bar's measured height and position, which only hold real values once layout
        // has run.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) albumView.binding.albumPanel.getLayoutParams();
        layoutParams.topMargin = albumView.binding.topBar.getHeight();
        albumView.binding.albumPanel.setLayoutParams(layoutParams);
        ViewGroup albumPanel = albumView.binding.albumPanel;
        albumPanel.setPadding(albumPanel.getPaddingLeft(), albumView.binding.topBar.getTop(),
                albumView.binding.albumPanel.getPaddingRight(), albumView.binding.albumPanel.getPaddingBottom());
        albumView.setPhotoList(null);
    }

    public PanelTopMarginRunnable(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
