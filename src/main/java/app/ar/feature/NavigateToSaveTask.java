package app.ar.feature;

import android.content.Intent;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;
import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.manager.BillingManager;

import java.util.TimerTask;

/**
 * This TimerTask is responsible for navigating from the loading screen to the saving screen when it exceeds 5 seconds or subscribed.
 */
public class NavigateToSaveTask extends TimerTask {
    public final ArLoadingActivity activity;

    /**
     * Constructor for NavigateToSaveTask
     * @param activity the current activity
     */
    public NavigateToSaveTask(ArLoadingActivity activity, int sealedResourceType) {
        super();
        this.activity = activity;
    }

    /**
     * This does nothing until more than 5,000 ms have passed since startTime, or until the user
     * has VIP access.
     */
    @Override
    public void run() {
        // Navigate to the saving screen when the loading screen exceeds 5 seconds or subscribed
        if (System.currentTimeMillis() - activity.startTime > 5000
                || BillingManager.hasVipAccess()) {
            // loadingTimer is cancelled before leaving, so it fires no more.
            activity.loadingTimer.cancel();

            // Navigate to the save screen
            Intent intent = new Intent(activity, ArSaveActivity.class);
            // tempPath travels as "videoPath" and resultPath as "imagePath".
            intent.putExtra("videoPath", activity.videoPath);
            intent.putExtra("imagePath", activity.imagePath);
            activity.startActivity(intent);

            // Finish the current activity
            activity.finish();
        }
    }
}
