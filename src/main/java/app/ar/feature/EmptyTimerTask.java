/*
 * TimerTask whose run does nothing, for places that need a task but no work.
 */
package app.ar.feature;

import java.util.TimerTask;

public class EmptyTimerTask extends TimerTask {
    @Override
    public void run() {
        // Do nothing
    }
}
