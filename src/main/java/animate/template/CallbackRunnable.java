/*
 * Invokes a Callback with null, used to report a failed load on the main thread.
 */
package animate.template;

import app.ads.Callback;

public final class CallbackRunnable implements Runnable {
    public final Callback callback;

    public CallbackRunnable(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onCallback(null);
    }
}
