/*
 * Runnable that calls setLoadingVisible(false) on the held adjust activity and keeps no other
 * state.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

public final class AdjustLoadingHider implements Runnable {

    public final EvviToAdjustActivity activity;

    public AdjustLoadingHider(EvviToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setLoadingVisible(false);
    }
}
