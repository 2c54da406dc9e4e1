package video.capture.task;

import androidx.camera.core.impl.SessionConfig;

import com.calvinia.cartoon.feature.ar.video.videocapture.CustomVideoCapture;

/**
 * Listener that catches camera session errors and asks the capture to reset.
 */
public final class ErrorResetListener implements SessionConfig.ErrorListener {

    public final CustomVideoCapture capture;

    public ErrorResetListener(CustomVideoCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onError(SessionConfig sessionConfig, SessionConfig.SessionError error) {
        capture.notifyReset();
    }
}
