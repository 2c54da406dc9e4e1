/*
 * Timer tick that advances the owning view's animation clock by one frame and requests a redraw.
 */
package animate.render;

import java.util.TimerTask;

public class AnimationTimerTask extends TimerTask {
    public final DispersionSurfaceView owner;

    public AnimationTimerTask(DispersionSurfaceView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.rendered && owner.playing) {
            // At 25 fps this adds 40000 microseconds per tick.
            owner.elapsedUs += 1000000L / owner.animateItem.fps;
            owner.elapsedUs %= owner.animateItem.time * 1E06F;
            owner.requestRender();
        }
    }
}
