package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public final class ShowLoadingTask implements Runnable {
    public final FaceMixAlbumActivity.LoadingCallback host;

    public ShowLoadingTask(FaceMixAlbumActivity.LoadingCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // 0 is View.VISIBLE.
        this.host.outer.binding.loadingLayout.loadingView.setVisibility(0);
    }
}
