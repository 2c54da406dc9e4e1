/*
 * Handles the answer to the storage permission request made from the home top banner. Each answer
 * first logs the entry click and sets isTopReached on the home view. A grant then selects the
 * banner's item as type 6 and opens AlbumActivity, while a refusal goes to the activity's
 * onPermissionDenied.
 */
package app.home.view;

import android.content.Intent;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import d.m.a.util.PermissionHelper;

public class AgeGradientBannerCallback implements PermissionHelper.PermissionCallback {
    public final HomeFeatureClickHandler handler;
    public final HomeToonItem item;

    public AgeGradientBannerCallback(HomeFeatureClickHandler handler, HomeToonItem item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onResult(boolean result) {
        StatsLogger.logToonHubEvent("年龄渐变_入口点击_顶部banner", "2.1");
        handler.homeView.isTopReached = true;
        if (result) {
            // The type is set before select, so SelectedTemplate already holds the tagged item
            // when AlbumActivity starts.
            item.type = 6;
            SelectedTemplate.instance.select(item);
            Intent intent = new Intent(handler.homeView.activity, AlbumActivity.class);
            handler.homeView.activity.startActivity(intent);
        } else {
            handler.homeView.activity.onPermissionDenied();
        }
    }
}
