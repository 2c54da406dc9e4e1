/*
 * Click handler bound to one watercolor row. On click it reads the adapter's current callback,
 * takes the activity it holds, and submits a WatercolorApplyTask for the bound watercolor to
 * ThreadUtil.executor, so the click thread only queues the work.
 */
package d.g.a.listeners;

import android.view.View;

import com.garviria.filterset.activity.TestWatercolorActivity;
import com.garviria.filterset.adapter.ModuleFSWatercolorAdapter;

import app.filterset.ui.handlers.WatercolorApplyTask;
import app.filterset.ui.handlers.WatercolorSelectCallback;
import app.util.ThreadUtil;

import lightcone.com.pack.bean.Watercolor;

/**
 * 点击水彩
 */
public final class WatercolorClickListener implements View.OnClickListener {
    public final ModuleFSWatercolorAdapter.ItemHolder owner;
    public final int position;
    public final Watercolor watercolor;

    public WatercolorClickListener(ModuleFSWatercolorAdapter.ItemHolder owner, int position, Watercolor watercolor) {
        this.owner = owner;
        this.position = position;
        this.watercolor = watercolor;
    }


    @Override
    public final void onClick(View v) {
        // Read when clicked, so a callback attached after binding is still used; if it is null,
        // the click does nothing.
        ModuleFSWatercolorAdapter.Callback callback = owner.adapter.callback;
        if (callback != null) {
            // The callback must be a WatercolorSelectCallback, since the cast throws for other
            // types.
            TestWatercolorActivity activity = ((WatercolorSelectCallback) callback).activity;
            WatercolorApplyTask task = new WatercolorApplyTask(activity, watercolor);
            // Each tap submits a fresh task.
            ThreadUtil.executor.execute(task);
        }
    }
}
