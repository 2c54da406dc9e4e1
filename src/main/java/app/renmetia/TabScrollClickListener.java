package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.home.view.RenmeTiaCategoryView;

import java.util.Objects;

/**
 * Scrolls a category list to its top. With no view given, it scrolls the list on the pager's
 * current page.
 */
public final class TabScrollClickListener implements View.OnClickListener {
    public final FaceMixAlbumActivity activity;
    public final RenmeTiaCategoryView view;

    public TabScrollClickListener(FaceMixAlbumActivity faceMixAlbumActivity, RenmeTiaCategoryView renmeTiaCategoryView) {
        this.activity = faceMixAlbumActivity;
        this.view = renmeTiaCategoryView;
    }

    @Override
    public final void onClick(View clickedView) {
        FaceMixAlbumActivity faceMixAlbumActivity = this.activity;
        RenmeTiaCategoryView renmeTiaCategoryView = this.view;
        Objects.requireNonNull(faceMixAlbumActivity);
        if (renmeTiaCategoryView == null) {
            // no view given: use the one of the current page
            int currentItem = faceMixAlbumActivity.binding.viewPager.getCurrentItem();
            // Only pages 0 to 3 map to a tab view. Any other index leaves the view null, and the
            // scroll below would then throw.
            if (currentItem == 0) {
                renmeTiaCategoryView = faceMixAlbumActivity.firstTabView;
            } else if (currentItem == 1) {
                renmeTiaCategoryView = faceMixAlbumActivity.secondTabView;
            } else if (currentItem == 2) {
                renmeTiaCategoryView = faceMixAlbumActivity.thirdTabView;
            } else if (currentItem == 3) {
                renmeTiaCategoryView = faceMixAlbumActivity.fourthTabView;
            }
        }
        renmeTiaCategoryView.categoryBinding.recyclerView.scrollToPosition(0);
        // The follow-up task is posted to the view so it runs after the scroll has been queued.
        renmeTiaCategoryView.post(new HideLoadingTask3(faceMixAlbumActivity, renmeTiaCategoryView));
    }
}
