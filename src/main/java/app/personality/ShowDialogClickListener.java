/*
 * Handles the question page's close button by forwarding the click, with the same view, to a new
 * ExitTestClickListener, so closing behaves exactly as that listener does.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

/**
 * The question page's close button: asks before quitting the test.
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final PersonalityQuestionActivity activity;

    public ShowDialogClickListener(PersonalityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ExitTestClickListener(activity).onClick(v);
    }
}
