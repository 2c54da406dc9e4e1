/*
 * Routes a click on the home top banner by its Integer index taken modulo 3: 1 is age gradient, 0
 * is RenmeTia and 2 is the nine-type personality test. Age gradient first requests storage read
 * and write permission and continues in AgeGradientBannerCallback, which receives this handler and
 * the fresh HomeToonItem built here. The other two branches act at once through homeView's
 * activity.
 */
package app.home.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.personality.PersonalityStartActivity;

import app.evvito.EvviToManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import d.m.a.util.PermissionHelper;
import app.util.AppContextHolder;
import app.util.ResultCallback;

public class HomeFeatureClickHandler implements ResultCallback {
    public final RewardPage homeView;

    public HomeFeatureClickHandler(RewardPage homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onResult(Object view) {
        // The index repeats every three positions, so 4 % 3 = 1 opens age gradient just as 1 does.
        // A negative index leaves a negative remainder, and none of the branches runs.
        Integer item = (Integer) view;
        HomeToonItem toonItem = new HomeToonItem();
        Context context = AppContextHolder.context;
        BaseActivity activity;

        // 点击年龄渐变
        if (item % 3 == 1) {

            activity = homeView.activity;
            // The new helper replaces any earlier one on the activity, and requestPermissions is
            // then called through that same field.
            homeView.activity.permissionHelper = new PermissionHelper(activity,
                    new AgeGradientBannerCallback(this, toonItem));
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            activity.permissionHelper.requestPermissions(permissions);
        }
        // 点击 renmetia
        else if (item % 3 == 0) {
            homeView.activity.onClickRlTabRenmeTia();
            StatsLogger.logToonHubEvent("Evvito_捏脸_入口点击_顶部banner", "2.3");
            StatsLogger.logEvvitoFaceHomeEnter();
        }
        // 点击九型人格
        else if (item % 3 == 2) {
            StatsLogger.logNineTypePersonalityBannerClick();
            // Type 5 is set before select, and EvviToManager is reset before the personality
            // screen opens.
            toonItem.type = 5;
            SelectedTemplate.instance.select(toonItem);
            EvviToManager.getInstance().reset();
            Intent intent = new Intent(homeView.activity, PersonalityStartActivity.class);
            homeView.activity.startActivity(intent);
        }
    }
}
