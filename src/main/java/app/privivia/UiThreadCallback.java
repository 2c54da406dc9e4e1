/*
 * Receives a path from an ads Callback and hands it to SetPathRunnable on the activity's UI
 * thread.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.ads.Callback;

public class UiThreadCallback implements Callback {
    public final PriviViaActivity activity;
    public final Runnable runnable;

    public UiThreadCallback(PriviViaActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onCallback(Object event) {
        // The event must be a String, or the cast throws ClassCastException; null passes through
        // unchanged.
        String path = (String)event;
        activity.runOnUiThread(new SetPathRunnable(this, path));
    }
}
