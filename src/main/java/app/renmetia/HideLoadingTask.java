package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public final class HideLoadingTask implements Runnable {
    public final FaceMixAlbumActivity.LoadingCallback host;

    public HideLoadingTask(FaceMixAlbumActivity.LoadingCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // 4 is View.INVISIBLE: the view is hidden but keeps its layout space.
        this.host.outer.binding.loadingLayout.loadingView.setVisibility(4);
    }
}
