/*
 * Runnable that makes the given exposure the activity's current one and then renders it.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestExposureActivity;

import lightcone.com.pack.bean.Exposure;

public final class ExposureSetTask implements Runnable {
    
    public final TestExposureActivity activity;
    public final Exposure exposure;
    
    @Override
    public final void run() {
        // The assignment comes before render so that the render call sees the newly chosen
        // exposure.
        this.activity.exposure = this.exposure;
        this.activity.render();
    }
    
    public ExposureSetTask(final TestExposureActivity activity, final Exposure exposure) {
        this.activity = activity;
        this.exposure = exposure;
    }
}
