package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/** A tap during the tilt guide (step 3) skips to the vertical-scroll guide (step 4). */
public final class SplashTiltClickListener implements View.OnClickListener {
    public final EditServerActivity activity;
    public final long delayMillis;

    public SplashTiltClickListener(EditServerActivity activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(View view) {
        // a new token, so the pending SplashTiltTask no longer matches
        activity.projectId = System.currentTimeMillis();
        new EditServerStartupRunnable(activity, 4, delayMillis).run();
    }
}
