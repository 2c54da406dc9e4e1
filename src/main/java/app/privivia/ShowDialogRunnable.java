package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * Defers PriviViaCallback through the activity's postAction instead of running it directly.
 */
public final class ShowDialogRunnable implements Runnable {
    public final PriviViaActivity activity;

    public ShowDialogRunnable(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.postAction(new PriviViaCallback(activity));
    }
}
