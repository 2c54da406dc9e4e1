/*
 * Stores an output result, and when run passes it to the wrapped callback's onSuccess. This lets
 * success be delivered on whichever thread executes the task.
 */
package video.capture.task;

import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

/**
 * Task that dispatches a successful output completion callback.
 */
public final class SuccessDispatchTask implements Runnable {

    public final CustomVideoCapture.CallbackWrapper callback;
    public final CustomVideoCapture.OutputResult info;

    public SuccessDispatchTask(CustomVideoCapture.CallbackWrapper callback, CustomVideoCapture.OutputResult info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        callback.outputCallback.onSuccess(info);
    }
}
