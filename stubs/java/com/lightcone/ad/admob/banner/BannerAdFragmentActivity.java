/* Stand-in for the maker's ad SDK banner activity (not served by any registry): no ad is loaded or shown. */
package com.lightcone.ad.admob.banner;

import androidx.fragment.app.FragmentActivity;

public class BannerAdFragmentActivity extends FragmentActivity {

    /**
     * The real SDK shows or hides a banner at the bottom; the stand-in has no ads to show.
     */
    public void updateBannerAd(boolean show, boolean reload) {
    }
}
