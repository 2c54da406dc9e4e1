/*
 * Listener that applies the style group's selected data to the main screen when its action fires.
 * If the style group has no adapter yet, it applies null instead.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;

import app.listener.AdjustListener;

public final class MainStyleChangeCallback implements AdjustListener {

    public final EvviToMainActivity activity;

    public MainStyleChangeCallback(EvviToMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.applyStyle(activity.styleGroup.adapter != null
                ? activity.styleGroup.adapter.getSelectData() : null);
    }
}
