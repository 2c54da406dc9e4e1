/*
 * Delayed task posted on the info panel when it is shown, 3 seconds ahead; running it hides the
 * panel unless it is already hidden.
 */
package app.evvito.ui.dialog;

/**
 * 相当于
 * private final Runnable hideControlsRunnable = () -> setControlsVisible(false);
 */
public final class HideControlsRunnable implements Runnable {
    public final EvviToStyleDialog dialog;

    @Override
    public final void run() {
        dialog.setControlsVisible(false);
    }
    public HideControlsRunnable(EvviToStyleDialog evviToStyleDialog) {
        this.dialog = evviToStyleDialog;
    }
}
