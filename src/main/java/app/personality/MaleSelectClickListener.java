/*
 * Marks the male button selected, clears the female one and sets the activity's gender to 0, which
 * ContinueClickListener later copies into PersonalityData.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;

public final class MaleSelectClickListener implements View.OnClickListener {
    public final PersonalityGenderActivity activity;

    public MaleSelectClickListener(PersonalityGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.maleButton.setSelected(true);
        activity.binding.femaleButton.setSelected(false);
        activity.gender = 0;
    }
}
