/*
 * Running the shared instance reads the static CustomVideoCapture.defaults field, which makes that
 * class initialize on whichever thread runs the task.
 */
package video.capture.task;

import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

/**
 * Reads {@link CustomVideoCapture#defaults} and does nothing else.
 */
public final class DefaultsInitTask implements Runnable {

    public static final DefaultsInitTask instance = new DefaultsInitTask();

    @Override
    public void run() {
        CustomVideoCapture.Defaults defaults = CustomVideoCapture.defaults;
    }
}
