/*
 * Hides the home guide text and stores isShowGuideText as true in the preferences held by
 * PrefsManager.
 */
package app.home.refresh;

import android.view.View;

import com.calvinia.cartoon.feature.home.MainActivity;

import common.helper.BitmapToRawWriter;
import app.prefs.PrefsManager;

public final class GuideHideTask implements Runnable {
    public final MainActivity activity;

    public GuideHideTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // GONE, so the guide text also gives up its layout space.
        activity.binding.guideLayout.guideText.setVisibility(View.GONE);
        // The flag is written even though the view is already hidden, so later code that reads it
        // sees the guide as handled.
        BitmapToRawWriter.putBoolean(PrefsManager.getInstance().getSpUtil().preferences, "isShowGuideText", true);
    }
}
