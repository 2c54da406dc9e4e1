/* Stand-in for Google Mobile Ads InterstitialAd (not rebuilt here): no interstitial ever loads, so no instance exists and none is shown. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class InterstitialAd {

    public abstract void show(@NonNull Activity activity);
}
