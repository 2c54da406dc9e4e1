/*
 * When run, pushes the activity's current dispersion into the render engine's dispersion filter;
 * the activity is reached through the holding touch listener.
 */
package app.privivia;

public final class PreviewRefreshRunnable implements Runnable {
    public final DispersionTouchListener holder;

    public PreviewRefreshRunnable(DispersionTouchListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.renderEngine.dispersionFilter.updateDispersion(holder.activity.dispersion);
    }
}
