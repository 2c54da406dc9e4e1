package app.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import d.j.a.b.a.d_2;
import d.j.a.b.a.x.c_2;
import d.j.a.b.b.k.e_2;
import d.j.a.b.e.a.bf2;
import d.j.a.b.e.a.dh;
import d.j.a.b.e.a.fh;
import d.j.a.b.e.a.jh;
import d.j.a.b.e.a.xh2;

/**
 * Holds one rewarded ad at a time, shared through INSTANCE.
 */
public class RewardedAdManager {

    public static final String TAG = "a";

    public static final RewardedAdManager INSTANCE = new RewardedAdManager();

    public d.j.a.b.a.x.a_2 rewardedAd;
    public Context context;
    public String adUnitId;

    /**
     * context and adUnitId must be set first; each call replaces rewardedAd with a new ad and
     * requests it.
     */
    public final void loadAd() {
        rewardedAd = new d.j.a.b.a.x.a_2(context, adUnitId);
        c_2 adLoadCallback = new c_2() {};
        d.j.a.b.a.x.a_2 adLoader = this.rewardedAd;
        d_2 param = new d_2.a_2().a();
        dh adImpl = adLoader.a;
        xh2 requestParcel = param.a;
        // A RemoteException is only logged; rewardedAd has already been replaced.
        try {
            adImpl.a.k0(bf2.a(adImpl.b, requestParcel), new jh(adLoadCallback));
        } catch (RemoteException e) {
            e_2.w2("#007 Could not call remote method.", e);
        }
    }

    /**
     * With no ad yet it starts a load and returns false.
     */
    public boolean showAd(Activity activity, RewardedAdListener listener) {
        if (rewardedAd == null) {
            loadAd();
            return false;
        } else {
            dh adImpl = rewardedAd.a;
            boolean loaded;
            try {
                // A RemoteException counts as not loaded.
                loaded = adImpl.a.Z();
            } catch (RemoteException e) {
                e_2.w2("#007 Could not call remote method.", e);
                loaded = false;
            }
            if (loaded) {
                d.j.a.b.a.x.b_2 rewardedAdCallback = new d.j.a.b.a.x.b_2() {};
                dh showImpl = rewardedAd.a;
                try {
                    showImpl.a.s4(new fh(rewardedAdCallback));
                    showImpl.a.e2(new d.j.a.b.c.b_2<>(activity));
                } catch (RemoteException e) {
                    e_2.w2("#007 Could not call remote method.", e);
                }
                // Returns true even if the show calls throw; only the loaded check decides.
                return true;
            } else {
                Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                return false;
            }
        }
    }
}
