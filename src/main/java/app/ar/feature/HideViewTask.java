/*
 * Hides the edit screen's hint view with GONE, so it stops taking layout space as well as showing.
 */
package app.ar.feature;

import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

public final class HideViewTask implements Runnable {
    public final ArEditActivity activity;

    public HideViewTask(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.hintView.setVisibility(View.GONE);
    }
}
