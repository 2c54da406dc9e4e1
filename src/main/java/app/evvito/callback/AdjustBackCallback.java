/*
 * Handles back in the adjust screen. It first restores the parameters held in
 * adjustState.savedState and only then calls exitAdjust.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import app.listener.AdjustListener;

public final class AdjustBackCallback implements AdjustListener {
    public final EvviToAdjustActivity activity;

    public AdjustBackCallback(EvviToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.restoreParams(activity.adjustState.savedState);
        activity.exitAdjust();
    }
}
