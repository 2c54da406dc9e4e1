/*
 * Timer task that ends the loading screen. Once more than 5 seconds have passed since the
 * activity's startTime, or the user has VIP access, it cancels the timer and marks loading
 * finished. It then fills the progress bar to 1000, opens HairEditActivity with the image path,
 * result project and isFemale flag, and finishes the loading activity.
 */
package app.haircut.edit;

import android.content.Intent;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;
import com.calvinia.cartoon.feature.haircut.HairLoadingActivity;

import app.manager.BillingManager;

import java.util.TimerTask;

public class LoadingTimeoutTask extends TimerTask {
    public final HairLoadingActivity activity;
    
    public LoadingTimeoutTask(final HairLoadingActivity activity, final int mode) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Example: 3000 ms after startTime, a user without VIP access fails the check, so nothing
        // happens until a later run; at 5001 ms the check passes.
        if (System.currentTimeMillis() - this.activity.startTime > 5000L || BillingManager.hasVipAccess()) {
            // The timer is cancelled first, so no later run launches the editor a second time.
            this.activity.timer.cancel();
            activity.loadFinished = true;
            activity.binding.progressBar.setProgress(1000);
            final Intent intent = new Intent(this.activity, HairEditActivity.class);
            intent.putExtra("userImagePath", this.activity.userImagePath);
            intent.putExtra("project", this.activity.resultProject);
            intent.putExtra("isFemale", this.activity.isFemale);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
