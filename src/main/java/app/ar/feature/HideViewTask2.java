/*
 * Sets the edit screen's tip view to GONE, so it is hidden and also takes no layout space.
 */
package app.ar.feature;

import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

/**
 * Hide view
 */
public final class HideViewTask2 implements Runnable {

    public HideViewTask2(ArEditActivity activity) {
        this.activity = activity;
    }

    public final ArEditActivity activity;

    @Override
    public final void run() {
        activity.binding.tipView.setVisibility(View.GONE);
    }
}
