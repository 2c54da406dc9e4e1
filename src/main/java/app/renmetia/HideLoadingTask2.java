package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class HideLoadingTask2 implements Runnable {
    public final RenmeTiaResultActivity activity;

    @Override
    public final void run() {
        RenmeTiaResultActivity renmeTiaResultActivity = activity;
        // Skipped once the activity is finishing or destroyed, so no view is
        // touched after teardown.
        if (!renmeTiaResultActivity.isFinishing() && !renmeTiaResultActivity.isDestroyed()) {
            renmeTiaResultActivity.binding.loadingView.setVisibility(View.GONE);
        }
    }

    public HideLoadingTask2(RenmeTiaResultActivity activity) {
        this.activity = activity;
    }
}
