/*
 * Sets the result activity's saved flag and shows the saved toast once the picture is in the
 * gallery; the toast needs a Looper thread, so this is run on the main thread.
 */
package app.personality;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import android.widget.Toast;

/**
 * The result picture was saved to the gallery.
 */
public final class ResultDelayTask implements Runnable {
    public final PersonalityResultActivity activity;

    public ResultDelayTask(PersonalityResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saved = true;
        Toast.makeText(activity, R.string.personality_saved, Toast.LENGTH_SHORT).show();
    }
}
