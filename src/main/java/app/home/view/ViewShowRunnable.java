/*
 * Runnable that makes both the glView and the surfaceView of an ArFilterView visible together, as
 * one posted task.
 */
package app.home.view;

import android.view.View;

public final class ViewShowRunnable implements Runnable {
    public final ArFilterView holder;

    public ViewShowRunnable(ArFilterView arFilterView) {
        this.holder = arFilterView;
    }

    @Override
    public final void run() {
        holder.glView.setVisibility(View.VISIBLE);
        holder.surfaceView.setVisibility(View.VISIBLE);
    }
}
