/*
 * Handles taps on the editor's watch-ad button. Unless the click filter rejects the tap as a rapid
 * repeat, it logs a stats event, asks the activity to show a rewarded ad, and raises the stored
 * hair-ad usage count by one.
 */
package app.haircut.edit;

import android.view.View;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import d.m.a.util.click.ClickFilter;
import app.evvito.EvviToManager;
import app.manager.StatsLogger;

import java.util.Objects;

public final class HairEditAdClickListener implements View.OnClickListener {
    public final HairEditActivity activity;

    public HairEditAdClickListener(final HairEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Objects.requireNonNull(activity);
        if (!ClickFilter.isFastClick(view)) {
            StatsLogger.logTemplateEvent("发型功能编辑页_进入看广告页_点击看广告", "1.5cn");
            activity.watchRewardedAd();
            final EvviToManager instance = EvviToManager.getInstance();
            // Reads the stored count and writes it back plus one under the same key, so a count of
            // 2 becomes 3.
            final int n = EvviToManager.getInstance().getUseHairAdTimes() + 1;
            instance.prefs.putInt("useHairAdTimes", n);
        }
    }
}
