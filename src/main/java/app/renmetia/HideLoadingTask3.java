/*
 * Puts the album's bottom panel back in place by clearing its vertical translation, then hides the
 * category view's loading indicator with INVISIBLE, which keeps its layout space.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.home.view.RenmeTiaCategoryView;

public final class HideLoadingTask3 implements Runnable {

    public final FaceMixAlbumActivity activity;
    public final RenmeTiaCategoryView binding;

    public HideLoadingTask3(FaceMixAlbumActivity activity, RenmeTiaCategoryView binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override // java.lang.Runnable
    public void run() {
        activity.binding.bottomPanel.setTranslationY(0);
        binding.categoryBinding.loadingView.setVisibility(View.INVISIBLE);
    }
}
