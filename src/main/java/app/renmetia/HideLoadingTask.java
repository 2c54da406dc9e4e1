/*
 * Hides the loading view of the FaceMixAlbumActivity reached through the callback's outer field;
 * ShowLoadingTask reverses it, and both touch a view, so they run on the main thread.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public final class HideLoadingTask implements Runnable {
    public final FaceMixAlbumActivity.LoadingCallback host;

    public HideLoadingTask(FaceMixAlbumActivity.LoadingCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // The view is hidden but keeps its layout space.
        this.host.outer.binding.loadingLayout.loadingView.setVisibility(View.INVISIBLE);
    }
}
