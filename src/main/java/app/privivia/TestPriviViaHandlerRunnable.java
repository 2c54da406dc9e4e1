/*
 * Sends message 4 to the test screen's worker handler, taking the message from that same handler
 * so it targets it. It does nothing while the handler is still null.
 */
package app.privivia;

import android.os.Handler;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class TestPriviViaHandlerRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    public TestPriviViaHandlerRunnable(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Handler handler = activity.binding.workerHolder.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(4));
        }
    }
}
