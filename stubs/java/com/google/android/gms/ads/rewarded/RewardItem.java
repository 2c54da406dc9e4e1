/* Stand-in for Google Mobile Ads RewardItem (not rebuilt here): never handed out, as no rewarded ad is shown. */
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

public interface RewardItem {

    int getAmount();

    @NonNull
    String getType();
}
