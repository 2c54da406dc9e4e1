/*
 * A timer tick that advances the activity's looping playback clock by one frame and then asks the
 * render view to draw that frame.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import java.util.TimerTask;

public class AnimateTimerTask extends TimerTask {
    public final PriviViaActivity activity;

    public AnimateTimerTask(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The clock stands still until the surface exists and playback is on.
        if (!activity.surfaceReady || !activity.playing) {
            return;
        }

        // Each tick adds 1,000,000/fps and wraps at time*1,000,000. For example, fps 25 and time 3
        // step by 40,000 and wrap at 3,000,000.
        activity.playbackTime = (long) ((activity.playbackTime +
                1_000_000L / activity.animateItem.fps)
                % (activity.animateItem.time * 1_000_000f));


        activity.binding.renderView.requestRender();
    }
}
