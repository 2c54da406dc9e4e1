/*
 * Shows the save-failed toast on the result activity and changes no state, unlike ResultDelayTask,
 * which also sets saved.
 */
package app.personality;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import android.widget.Toast;

/**
 * Saving the result picture failed.
 */
public final class ResultRunnable implements Runnable {
    public final PersonalityResultActivity activity;

    public ResultRunnable(PersonalityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.personality_save_failed, Toast.LENGTH_SHORT).show();
    }
}
