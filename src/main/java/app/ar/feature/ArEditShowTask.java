/*
 * Runnable that makes the edit activity's hint view visible; because it touches a view, it has to
 * run on the main thread.
 */
package app.ar.feature;

import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

public final class ArEditShowTask implements Runnable {
    public final ArEditActivity activity;

    public ArEditShowTask(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.hintView.setVisibility(View.VISIBLE);
    }
}
