/*
 * On click, scrolls a category list back to its top and then posts a task to that view. When no
 * view was given, it picks the tab view of the pager's current page.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.home.view.RenmeTiaCategoryView;

import java.util.Objects;

public final class TabScrollClickListener implements View.OnClickListener {
    public final FaceMixAlbumActivity activity;
    public final RenmeTiaCategoryView view;

    public TabScrollClickListener(FaceMixAlbumActivity faceMixAlbumActivity, RenmeTiaCategoryView renmeTiaCategoryView) {
        this.activity = faceMixAlbumActivity;
        this.view = renmeTiaCategoryView;
    }

    @Override
    public final void onClick(View clickedView) {
        RenmeTiaCategoryView renmeTiaCategoryView = this.view;
        Objects.requireNonNull(activity);
        if (renmeTiaCategoryView == null) {
            // no view given: use the one of the current page
            int currentItem = activity.binding.viewPager.getCurrentItem();
            // Pages 0 to 3 map to the first through fourth tab views. Any other index leaves the
            // view null, so the scroll below throws NullPointerException.
            if (currentItem == 0) {
                renmeTiaCategoryView = activity.firstTabView;
            } else if (currentItem == 1) {
                renmeTiaCategoryView = activity.secondTabView;
            } else if (currentItem == 2) {
                renmeTiaCategoryView = activity.thirdTabView;
            } else if (currentItem == 3) {
                renmeTiaCategoryView = activity.fourthTabView;
            }
        }
        renmeTiaCategoryView.categoryBinding.recyclerView.scrollToPosition(0);
        // Posting runs the task on a later pass of the UI loop, after the scroll has been
        // requested.
        renmeTiaCategoryView.post(new HideLoadingTask3(activity, renmeTiaCategoryView));
    }
}
