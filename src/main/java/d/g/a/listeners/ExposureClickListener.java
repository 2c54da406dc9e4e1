/*
 * Click handler bound to one exposure row. On click it finds the activity behind the adapter's
 * callback and hands an ExposureApplyTask for the bound exposure to ThreadUtil.executor, so the
 * work runs off the click thread.
 */
package d.g.a.listeners;

import android.view.View;

import com.garviria.filterset.activity.TestExposureActivity;
import com.garviria.filterset.adapter.ModuleFSExposureAdapter;

import app.filterset.ui.handlers.ExposureApplyTask;
import app.filterset.ui.handlers.ExposureSelectCallback;
import app.util.ThreadUtil;

import lightcone.com.pack.bean.Exposure;

/**
 * 点击曝光
 */
public final class ExposureClickListener implements View.OnClickListener {
    public final ModuleFSExposureAdapter.ItemHolder owner;
    public final int position;
    public final Exposure exposure;

    public ExposureClickListener(ModuleFSExposureAdapter.ItemHolder owner, int position, Exposure exposure) {
        this.owner = owner;
        this.position = position;
        this.exposure = exposure;
    }

    @Override
    public final void onClick(View v) {
        // Fetched on each click; if it is null, nothing is queued.
        ModuleFSExposureAdapter.Callback callback = owner.adapter.callback;
        if (callback != null) {
            // The callback must be an ExposureSelectCallback, since the cast fails for any other
            // Callback type.
            TestExposureActivity activity = ((ExposureSelectCallback) callback).activity;
            // Each click builds its own task, so repeated taps queue separate applications.
            ExposureApplyTask task = new ExposureApplyTask(activity, exposure);
            ThreadUtil.executor.execute(task);
        }
    }
}
