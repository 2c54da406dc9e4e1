package app.home.view;

import android.view.View;

public final class ViewShowRunnable implements Runnable {
    public final ArFilterView holder;

    public ViewShowRunnable(ArFilterView arFilterView) {
        this.holder = arFilterView;
    }

    @Override
    public final void run() {
        ArFilterView arFilterView = this.holder;
        // Makes both the GL view and the surface view visible in one step.
        arFilterView.glView.setVisibility(View.VISIBLE);
        arFilterView.surfaceView.setVisibility(View.VISIBLE);
    }
}
