/*
 * Logs a stats event and then starts SettingActivity from the page's activity, each time the home
 * page's menu icon is tapped.
 */
package app.home.view;

import android.content.Intent;
import android.view.View;

import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.manager.StatsLogger;

/**
 * Opens SettingActivity from the home page's menu icon.
 */
public final class SettingClickListener2 implements View.OnClickListener {
    public final RewardPage page;

    public SettingClickListener2(RewardPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before the activity starts, once per tap.
        StatsLogger.logEvent("\u4e3b\u9875_\u8bbe\u7f6e\u9875", "1.0");
        page.activity.startActivity(new Intent(page.activity, SettingActivity.class));
    }
}
