/*
 * Adapts a TaskRunner completion to a Callback. On success the result string is passed on; on
 * failure null is passed, so the receiver can't tell a failure from a successful null result.
 */
package app.ar.feature;

import app.ads.Callback;
import app.service.task.TaskRunner;

public final class TimedCallbackAdapter implements TaskRunner.OnDoneListener {
    public final long startTime;
    public final Callback callback;

    public TimedCallbackAdapter(long startTime, Callback callback) {
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onDone(boolean success, String result) {
        if (success) {
            System.currentTimeMillis();
            this.callback.onCallback(result);
        } else {
            this.callback.onCallback(null);
        }
    }
}
