/* Stand-in for the maker's ad SDK interstitial manager (not served by any registry): no interstitial ever loads, interstitialAd stays null. */
package lib.ad.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import lib.ad.listener.AdFinishListener;

public class InterstitialAdManager {

    public static final InterstitialAdManager instance = new InterstitialAdManager();

    /** Told when a shown interstitial is done. */
    public AdFinishListener listener;
    /** The loaded ad, null until a load succeeds (never, here). */
    public InterstitialAd interstitialAd;

    /** The stand-in has no ad SDK: the load fails at once and interstitialAd stays null. */
    public void loadAd() {
        interstitialAd = null;
    }
}
