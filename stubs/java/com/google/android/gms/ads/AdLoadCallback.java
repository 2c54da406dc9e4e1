/* Stand-in for Google Mobile Ads AdLoadCallback (not rebuilt here): with the stand-in SDK only onAdFailedToLoad is ever called. */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(@NonNull AdT ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
