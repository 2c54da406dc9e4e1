package app.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Holds one rewarded ad at a time, shared through INSTANCE.
 */
public class RewardedAdManager {

    public static final String TAG = "a";

    public static final RewardedAdManager INSTANCE = new RewardedAdManager();

    public RewardedAd rewardedAd;
    public Context context;
    public String adUnitId;

    /**
     * context and adUnitId must be set first; each call drops the held ad and requests a new one,
     * which is kept once it has loaded.
     */
    public final void loadAd() {
        rewardedAd = null;
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
            }
        };
        AdRequest param = new AdRequest.Builder().build();
        // A failed load is only reported to the callback; rewardedAd stays null.
        RewardedAd.load(context, adUnitId, param, adLoadCallback);
    }

    /**
     * With no ad yet it starts a load and returns false.
     */
    public boolean showAd(Activity activity, RewardedAdListener listener) {
        // The SDK hands over a RewardedAd only once it has loaded, so a held ad is ready to show.
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
            loadAd();
            return false;
        } else {
            // The reward listener is left empty, as before; listener is not called from here.
            OnUserEarnedRewardListener rewardedAdCallback = new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                }
            };
            rewardedAd.show(activity, rewardedAdCallback);
            loadAd();
            return true;
        }
    }
}
