/*
 * When an adjust event fires, calls applyAdjust with the activity's adjust view and then refresh,
 * in that order, on the held activity.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import app.listener.AdjustListener;

public final class AdjustCallback implements AdjustListener {
    public final EvviToAdjustActivity activity;

    public AdjustCallback(EvviToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdjusted() {
        activity.applyAdjust(activity.binding.adjustView);
        activity.refresh();
    }
}
