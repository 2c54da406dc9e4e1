/*
 * Dialog click listener that only dismisses the dialog, whichever button was pressed; the activity
 * passed in is not kept.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.dialog.ConfirmDialog3;

public class ResultDialogListener implements ConfirmDialog3.DialogClickListener {
    public ResultDialogListener(EvviToResultActivity evviToResultActivity) {
    }

    @Override
    public void onDismissDialog(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
