/*
 * When run, pushes the activity's current dispersion values into its renderer; the activity is
 * reached through the holding touch listener.
 */
package app.privivia;

public final class ApplyDispersionRunnable implements Runnable {
    public final TestPriviViaTouchListener holder;

    public ApplyDispersionRunnable(TestPriviViaTouchListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.renderer.updateDispersion(holder.activity.dispersion);
    }
}
