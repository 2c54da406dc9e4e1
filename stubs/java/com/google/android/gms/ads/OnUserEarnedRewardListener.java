/* Stand-in for Google Mobile Ads OnUserEarnedRewardListener (not rebuilt here): never called, as no rewarded ad is shown. */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
