/*
 * Runnable that makes the given watercolor the activity's current one, then renders with it.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestWatercolorActivity;

import lightcone.com.pack.bean.Watercolor;

public final class WatercolorSetTask implements Runnable {
    
    public final TestWatercolorActivity activity;
    public final Watercolor watercolor;
    
    @Override
    public final void run() {
        // Assigning before render matters because render must see the newly selected watercolor
        // rather than the previous selection.
        this.activity.watercolor = this.watercolor;
        this.activity.render();
    }
    
    public WatercolorSetTask(final TestWatercolorActivity activity, final Watercolor watercolor) {
        this.activity = activity;
        this.watercolor = watercolor;
    }
}
