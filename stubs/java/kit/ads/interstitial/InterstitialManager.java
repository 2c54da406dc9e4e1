/* Stand-in for the maker's ad SDK interstitial manager (not served by any registry): no interstitial ever loads, interstitialAd stays null. */
package kit.ads.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialManager {

    public static final InterstitialManager INSTANCE = new InterstitialManager();

    /** Told when a shown interstitial is done; no ad is shown here, so it is never called. */
    public Object listener;
    /** The loaded ad, null until a load succeeds (never, here). */
    public InterstitialAd interstitialAd;

    /** The stand-in has no ad SDK: the load fails at once and interstitialAd stays null. */
    public void load() {
        interstitialAd = null;
    }
}
