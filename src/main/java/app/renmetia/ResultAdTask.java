/*
 * Runs after an edit result has been saved. It hides the loading state and counts the result in
 * preferences. On every third result, for a user without VIP access and with a root view, it tries
 * to show an interstitial ad before the edit result callback gets the path. When no ad is shown,
 * the callback gets FALSE at once.
 */
package app.renmetia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import lib.ad.AdManager;
import kit.ads.interstitial.InterstitialManager;
import app.evvito.EvviToManager;
import app.ads.TrueCallback;
import app.manager.BillingManager;
import app.util.AppContextHolder;

public final class ResultAdTask implements Runnable {
    public final RenmeTiaEditActivity activity;
    public final String path;

    public ResultAdTask(RenmeTiaEditActivity renmeTiaEditActivity, String path) {
        this.activity = renmeTiaEditActivity;
        this.path = path;
    }

    @Override
    public final void run() {
        RenmeTiaEditActivity renmeTiaEditActivity = this.activity;
        renmeTiaEditActivity.dismissLoading();
        Context context = AppContextHolder.context;
        View view = renmeTiaEditActivity.binding.rootView;
        EditResultCallback editResultCallback = new EditResultCallback(renmeTiaEditActivity, path);
        boolean showAd = true;
        // Even when the ad is ruled out here, the count is still raised and saved below.
        boolean canShowAd = view != null && !BillingManager.hasVipAccess();
        // The stored count starts at 0, so results 3, 6, 9 and so on qualify. For example, after
        // two results the stored value is 2, and this run reads 3.
        int resultTimes = EvviToManager.getInstance().prefs.preferences.getInt("FBResultTimes", 0) + 1;
        // an ad is shown on every third result only
        if (!canShowAd || resultTimes % 3 != 0) {
            showAd = false;
        }
        // The count is saved whatever the outcome, so it moves on by one on every run.
        EvviToManager.getInstance().prefs.putInt("FBResultTimes", resultTimes);
        if (showAd) {
            AdManager adManager = AdManager.INSTANCE;
            // The wrapper becomes the interstitial listener. So when an ad is shown, completing
            // the result is left to that listener instead of happening here.
            TrueCallback confirmCallback = new TrueCallback(editResultCallback);
            boolean shown = false;
            if (adManager.enabled) {
                // looks up the hosting activity; the result is not used
                Context viewContext = view.getContext();
                while (true) {
                    if (!(viewContext instanceof ContextWrapper)) {
                        break;
                    } else if (viewContext instanceof Activity) {
                        Activity hostActivity = (Activity) viewContext;
                        break;
                    } else {
                        viewContext = ((ContextWrapper) viewContext).getBaseContext();
                    }
                }
                InterstitialManager interstitialManager = InterstitialManager.INSTANCE;
                interstitialManager.listener = confirmCallback;
                InterstitialAd interstitialAd = interstitialManager.interstitialAd;
                // The SDK hands over an InterstitialAd only once it has loaded, so a held ad is
                // ready to show.
                if (interstitialAd != null) {
                    interstitialManager.interstitialAd.show(renmeTiaEditActivity);
                    shown = true;
                } else {
                    // With no ad ready, a load is started for a later result, and this result goes
                    // on without an ad.
                    interstitialManager.load();
                }
            }
            if (!shown) {
                editResultCallback.onCallback(Boolean.FALSE);
            }
            return;
        }
        editResultCallback.onCallback(Boolean.FALSE);
    }
}
