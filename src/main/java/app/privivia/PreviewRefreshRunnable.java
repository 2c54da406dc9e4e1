package app.privivia;

/**
 * Pushes the activity's current dispersion to the engine's dispersion renderer.
 */
public final class PreviewRefreshRunnable implements Runnable {
    public final PreviewHolder holder;

    public PreviewRefreshRunnable(PreviewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.renderEngine.dispersionRenderer.updateDispersion(holder.activity.dispersion);
    }
}
