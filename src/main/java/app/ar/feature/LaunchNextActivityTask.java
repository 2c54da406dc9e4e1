/*
 * Moves on from the edit screen. Result mode 2 opens the save screen, and any other mode opens the
 * loading screen with the effect mode. Both receive the image path, and the loading indicator is
 * dismissed only after the start call.
 */
package app.ar.feature;

import android.content.Intent;

import com.calvinia.cartoon.feature.ar.ArEditActivity;
import com.calvinia.cartoon.feature.ar.ArLoadingActivity;
import com.calvinia.cartoon.feature.ar.ArSaveActivity;

public final class LaunchNextActivityTask implements Runnable {
    public LaunchNextActivityTask(ArEditActivity activity) {
        this.activity = activity;
    }

    public final ArEditActivity activity;

    @Override
    public final void run() {
        Intent intent;
        if (activity.resultMode == 2) {
            intent = new Intent(activity, ArSaveActivity.class);
        } else {
            intent = new Intent(activity, ArLoadingActivity.class);
            intent.putExtra("effectMode", activity.effectMode);
        }
        intent.putExtra("imagePath", activity.imagePath);
        activity.startActivity(intent);
        activity.dismissLoading();
    }
}
