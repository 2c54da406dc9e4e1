/*
 * When run, pushes the activity's current dispersion into the render engine's dispersion filter;
 * the activity is reached through the holding touch listener.
 */
package app.privivia;

public final class RefreshFilterRunnable implements Runnable {
    public final PriviViaTouchListener holder;

    public RefreshFilterRunnable(PriviViaTouchListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.renderEngine.dispersionFilter.updateDispersion(holder.activity.dispersion);
    }
}
