package app.filterset.ui.handlers;

import com.garviria.filterset.activity.TestWatercolorActivity;

import app.filter.listener.WatercolorSetTask;
import lightcone.com.pack.bean.Watercolor;

/**
 * Runs on ThreadUtil.executor after a tap in the list; the chosen watercolor is stored on the UI
 * thread by WatercolorSetTask, which then starts the render.
 */
public final class WatercolorApplyTask implements Runnable {
    public final TestWatercolorActivity activity;
    public final Watercolor watercolor;

    public WatercolorApplyTask(TestWatercolorActivity activity, Watercolor watercolor) {
        this.activity = activity;
        this.watercolor = watercolor;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new WatercolorSetTask(activity, watercolor));
    }
}
