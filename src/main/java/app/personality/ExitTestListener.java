package app.personality;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

import app.dialog.ExitTestDialog;

/**
 * Exit in the exit-test dialog: closes the dialog and leaves the test.
 */
public final class ExitTestListener implements ExitTestDialog.Listener {
    public final PersonalityQuestionActivity activity;

    public ExitTestListener(PersonalityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ExitTestDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
