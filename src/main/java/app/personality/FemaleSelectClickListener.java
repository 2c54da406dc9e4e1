/*
 * Marks the female button selected, clears the male one and sets the activity's gender to 1, which
 * ContinueClickListener later copies into PersonalityData.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityGenderActivity;

//femaleButton选择事件
public final class FemaleSelectClickListener implements View.OnClickListener {
    public final PersonalityGenderActivity activity;

    public FemaleSelectClickListener(PersonalityGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.maleButton.setSelected(false);
        activity.binding.femaleButton.setSelected(true);
        activity.gender = 1;
    }
}
