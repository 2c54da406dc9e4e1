/*
 * Closes the gender screen on tap, with no fast-click filter and no leave dialog.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final PersonalityGenderActivity activity;

    public CloseClickListener(PersonalityGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
