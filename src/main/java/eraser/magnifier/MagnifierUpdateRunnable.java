/*
 * Render-thread task that redraws the callback's magnifier view by calling updateSource(null,
 * true).
 */
package eraser.magnifier;

public final class MagnifierUpdateRunnable implements Runnable {
    public final MagnifierSurfaceCallback callback;

    public MagnifierUpdateRunnable(MagnifierSurfaceCallback receiver) {
        this.callback = receiver;
    }

    @Override
    public final void run() {
        this.callback.view.updateSource(null, true);
    }
}
