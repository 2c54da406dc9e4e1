package app.filterset.ui.handlers;

import com.garviria.filterset.activity.TestGlitchActivity;

import app.filter.listener.GlitchSetTask;
import lightcone.com.pack.bean.Glitch;

/**
 * Runs on ThreadUtil.executor after a tap in the list; the chosen glitch is stored on the UI
 * thread by GlitchSetTask, which then starts the render.
 */
public final class GlitchApplyTask implements Runnable {
    public final TestGlitchActivity activity;
    public final Glitch glitch;

    public GlitchApplyTask(TestGlitchActivity activity, Glitch glitch) {
        this.activity = activity;
        this.glitch = glitch;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new GlitchSetTask(activity, glitch));
    }
}
