/*
 * Moves the tab layout and the view pager to a selected index. The result object is cast to
 * Integer, so any other type throws ClassCastException; the pager switches without smooth
 * scrolling.
 */
package app.renmetia;

import app.edit.util.ImageUtils;

import app.util.ResultCallback;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public class PageSelectListener implements ResultCallback {

    public final FaceMixAlbumActivity activity;

    public PageSelectListener(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object index) {
        ImageUtils.setTabSelected(activity.binding.tabLayout, (Integer) index, true);
        activity.binding.viewPager.setCurrentItem((int) index, false);
    }

}
