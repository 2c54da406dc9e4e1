package app.ads.nativead;

import android.app.Activity;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.AdConfig;

import d.g.a.y;
import d.j.a.b.a.b_2;
import d.j.a.b.a.c_2;
import d.j.a.b.a.d_2;
import d.j.a.b.a.r.i_2;
import d.j.a.b.b.k.e_2;
import d.j.a.b.e.a.cg2;
import d.j.a.b.e.a.ha;
import d.j.a.b.e.a.if2;
import d.j.a.b.e.a.qf2;
import d.j.a.b.e.a.s4;
import d.j.a.b.e.a.uf2;
import d.j.a.b.e.a.ye2;

public class NativeAdLoader {

    /**
     * Builds a loader for the configured native unit and starts one request; loaded ads go through
     * NativeAdLoadListener.
     */
    public static void loadAd(final Activity activity, final LoadCallback loadCallback, final boolean retry) {
        String adUnitId = AdConfig.nativeAdUnitId;
        
        y.g(activity, "context cannot be null");
        
        if2 clientFactory = uf2.a.c;
        ha adapterCreator = new ha();
        
        cg2 adLoaderBuilder = (cg2) new qf2(clientFactory, activity, adUnitId, adapterCreator).b(activity, false);
        NativeAdLoadListener listener = new NativeAdLoadListener(activity, loadCallback, retry);
        
        // A listener registration error is only logged and the load continues.
        try {
            adLoaderBuilder.b3(new s4(listener));
        } catch (RemoteException e) {
            e_2.n2("Failed to add google native ad listener", e);
        }
        
        // A failed load also reports null, so null means either failure or a closed activity.
        b_2 adListener = new b_2() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Thread.currentThread().getName();
                super.onAdFailedToLoad(errorCode);
                // fail
                LoadCallback c = loadCallback;
                if (c != null) {
                    c.onLoadDone(null);
                }
            }
        };
        try {
            adLoaderBuilder.l1(new ye2(adListener));
        } catch (RemoteException e) {
            e_2.n2("Failed to set AdListener.", e);
        }
        c_2 adLoader = null;
        try {
            adLoader = new c_2(activity, adLoaderBuilder.M4());
        } catch (RemoteException e) {
            e_2.h2("Failed to build AdLoader.", e);
        }
        d_2.a_2 paramsBuilder = new d_2.a_2();
        d_2 param = paramsBuilder.a();
        adLoader.a(param);
    }

    /**
     * ad is null when loading failed or the activity closed first.
     */
    public interface LoadCallback {
        void onLoadDone(@Nullable i_2 ad);
    }

}
