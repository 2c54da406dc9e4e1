package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.manager.BillingManager;
import app.util.TimeUtil;
import app.prefs.PrefsManager;
import app.prefs.PrefsStore;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import lib.ad.AdManager;
import lib.ad.interstitial.InterstitialAdManager;

/**
 * Decides whether to pop an interstitial ad; every path answers the callback with false or passes
 * it to the ad listener.
 */
public class AdHelper {

    public static final PrefsStore log = PrefsManager.getInstance().getPrefs("AdHelper");

    /**
     * Callback must be non-null; a null rootView or VIP access answers false at once.
     */
    public static void showPopAd(View rootView, Callback<Boolean> callback, Activity activity) {
        // check valid
        boolean allow = rootView != null && !BillingManager.hasVipAccess();
        long curTime = System.currentTimeMillis();
        // check ad config
        if (allow) {
            long lastShowTime = log.preferences.getLong("lastPopAdToResultTime", 0L);
            int checkTimes = log.preferences.getInt("checkTodayPopAdToResultTimes", 0);
            int totalTimeToday = log.preferences.getInt("TOTAL_POP_TIMES_PER_DAY", 0);
            // A check on a day other than the last pop's day restarts the count at 1 and clears
            // the daily total.
            if (TimeUtil.isSameDay(lastShowTime, curTime)) {
                checkTimes = checkTimes + 1;
            } else {
                checkTimes = 1;
                // reset to 0
                log.putInt("TOTAL_POP_TIMES_PER_DAY", 0);
            }
            log.putInt("checkTodayPopAdToResultTimes", checkTimes);
            // only pop on the 2nd, 5th and 9th check of the day
            if (checkTimes == 2 || checkTimes == 5 || checkTimes == 9) {
                // continue run
            } else {
                allow = false;
            }
            // Blocks the pop once more than 5 pops are recorded for the day.
            if (totalTimeToday > 5) {
                allow = false;
            }
        }
        // run
        if (allow) {
            // record time
            log.preferences.edit().putLong("lastPopAdToResultTime", curTime).apply();
            // Re-read after the possible reset above, so on a new day the count starts from 0.
            int totalTimeToday = log.preferences.getInt("TOTAL_POP_TIMES_PER_DAY", 0);
            log.putInt("TOTAL_POP_TIMES_PER_DAY", totalTimeToday + 1);
            AdManager adManager = AdManager.instance;
            TrueCallback adListener = new TrueCallback(callback);
            // pop ad to cur activity
            boolean result = false;
            if (adManager.enabled) {
                // look up the activity hosting the view
                for (Context context = rootView.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context)
                        .getBaseContext()) {
                    if (context instanceof Activity) {
                        Activity hostActivity = (Activity) context;
                        break;
                    }
                }
                InterstitialAdManager interstitialManager = InterstitialAdManager.instance;
                // Set before showing so the finish reaches this caller; it replaces any earlier
                // listener.
                interstitialManager.listener = adListener;
                InterstitialAd interstitialAd = interstitialManager.interstitialAd;
                // The SDK hands over an InterstitialAd only once it has loaded, so a held ad is
                // ready to show.
                if (interstitialAd != null) {
                    interstitialManager.interstitialAd.show(activity);
                    result = true;
                } else {
                    // Not loaded yet: start a load for a later call and answer false now.
                    interstitialManager.loadAd();
                }
            }
            // result is true only when the ad was shown; true then comes from TrueCallback.
            if (!result) {
                callback.onCallback(false);
            }
        } else {
            callback.onCallback(false);
        }
    }

    /**
     * Same as showPopAd; some callers use this name.
     */
    public static void showAd(View rootView, Callback<Boolean> callback, Activity activity) {
        showPopAd(rootView, callback, activity);
    }

}
