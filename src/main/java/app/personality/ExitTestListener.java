package app.personality;

import com.calvinia.cartoon.feature.personality.PersonalityQuestionActivity;

import app.dialog.ExitTestDialog;
import app.dialog.LeaveDialog;

/**
 * Exit in the exit-test dialog: closes the dialog and leaves the test.
 */
public final class ExitTestListener implements ExitTestDialog.Listener {
    public final PersonalityQuestionActivity activity;

    public ExitTestListener(PersonalityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(LeaveDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
