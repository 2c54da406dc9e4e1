/*
 * Ignores the callback result and posts a finishing runnable to the activity's UI thread,
 * whichever thread calls back.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.ads.Callback;

public class PriviViaCallback2 implements Callback {
    public final PriviViaActivity activity;

    public PriviViaCallback2(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override // app.ads.Callback
    public final void onCallback(Object result) {
        this.activity.runOnUiThread(new FinishActivityRunnable(this));
    }
}
