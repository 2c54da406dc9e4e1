/*
 * Click handler that logs an event with a fixed name and the value 1.0, then starts
 * SettingActivity from the view's activity.
 */
package app.home.view;

import android.content.Intent;
import android.view.View;

import app.manager.StatsLogger;

import com.calvinia.cartoon.feature.setting.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final HomeProjectsView bannerView;

    @Override
    public final void onClick(View view) {
        StatsLogger.logEvent("\u4e3b\u9875_\u8bbe\u7f6e\u9875", "1.0");
        bannerView.activity.startActivity(new Intent(bannerView.activity, SettingActivity.class));
    }

    public SettingClickListener(HomeProjectsView magicStorageFragment) {
        this.bannerView = magicStorageFragment;
    }
}
