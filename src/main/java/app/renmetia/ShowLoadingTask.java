/*
 * Makes the loading view visible through the callback's outer activity binding, the counterpart of
 * HideLoadingTask; it must run on the main thread.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public final class ShowLoadingTask implements Runnable {
    public final FaceMixAlbumActivity.LoadingCallback host;

    public ShowLoadingTask(FaceMixAlbumActivity.LoadingCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.outer.binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
    }
}
