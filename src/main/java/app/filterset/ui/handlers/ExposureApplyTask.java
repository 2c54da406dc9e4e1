package app.filterset.ui.handlers;

import com.garviria.filterset.activity.TestExposureActivity;

import app.filter.listener.ExposureSetTask;
import lightcone.com.pack.bean.Exposure;

/**
 * Runs on ThreadUtil.executor after a tap in the list; the chosen exposure is stored on the UI
 * thread by ExposureSetTask, which then starts the render.
 */
public final class ExposureApplyTask implements Runnable {
    public final TestExposureActivity activity;
    public final Exposure exposure;

    public ExposureApplyTask(TestExposureActivity activity, Exposure exposure) {
        this.activity = activity;
        this.exposure = exposure;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ExposureSetTask(activity, exposure));
    }
}
