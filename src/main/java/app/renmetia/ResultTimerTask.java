/*
 * Timer task that waits until more than 1000 ms have passed since the upload activity's startTime.
 * It then cancels the transition timer, sets RESULT_OK with the stored intent and finishes the
 * activity.
 */
package app.renmetia;

import android.app.Activity;
import android.content.Intent;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import java.util.TimerTask;

public class ResultTimerTask extends TimerTask {

    public final RenmeTiaUploadActivity activity;
    public final Intent resultIntent;

    public ResultTimerTask( RenmeTiaUploadActivity activity,int type, Intent resultIntent) {
        this.activity = activity;
        this.resultIntent = resultIntent;
    }

    @Override public void run() {
        // Earlier runs do nothing, and the check repeats on the next tick.
        if (System.currentTimeMillis() - activity.startTime > 1000) {
            activity.transitionTimer.cancel();
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }
}
