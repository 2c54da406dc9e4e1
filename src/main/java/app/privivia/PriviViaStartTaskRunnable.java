/*
 * Starts the activity's render dispatcher with the engine's render id and the activity's loading
 * timer, both read through DispersionSelectListener when this runs.
 */
package app.privivia;

public final class PriviViaStartTaskRunnable implements Runnable {
    public final DispersionSelectListener wrapper;

    public PriviViaStartTaskRunnable(DispersionSelectListener wrapper) {
        this.wrapper = wrapper;
    }

    public final void run() {
        wrapper.activity.renderEngine.dispatcher.start(
                wrapper.activity.renderEngine.renderId,
                wrapper.activity.loadingTimer);
    }
}
