/*
 * When run, pushes the activity's current dispersion values into its renderer; the activity is
 * reached through the holding translate listener.
 */
package app.privivia;

public final class ApplyDispersionTaskRunnable implements Runnable {
    public final TouchTranslateListener holder;

    public ApplyDispersionTaskRunnable(TouchTranslateListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.renderer.updateDispersion(holder.activity.dispersion);
    }
}
