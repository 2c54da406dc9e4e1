/*
 * Click handler on the question screen that builds a new exit-test dialog on each click. The
 * ExitTestListener is attached before show(), so the dialog's buttons are handled from the moment
 * it appears.
 */
package app.personality;

import android.view.View;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

import app.dialog.ExitTestDialog;

public final class ExitTestClickListener implements View.OnClickListener {

    public final PersonalityQuestionActivity activity;

    public ExitTestClickListener(PersonalityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExitTestDialog dialog = new ExitTestDialog(activity);
        dialog.listener = new ExitTestListener(activity);
        dialog.show();
    }
}
