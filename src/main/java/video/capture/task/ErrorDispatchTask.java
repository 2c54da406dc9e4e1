/*
 * Stores an error code, message and cause, and when run forwards them to the wrapped output
 * callback. This lets the error be delivered on whichever thread executes the task.
 */
package video.capture.task;

import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

/**
 * Task that dispatches an error callback.
 */
public final class ErrorDispatchTask implements Runnable {

    public final CustomVideoCapture.CallbackWrapper callback;
    public final int code;
    public final String message;
    public final Throwable cause;

    public ErrorDispatchTask(CustomVideoCapture.CallbackWrapper callback, int code, String message, Throwable cause) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public void run() {
        callback.outputCallback.onError(code, message, cause);
    }
}
