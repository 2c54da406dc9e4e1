/*
 * DelayedAction callback holding the result activity; it declares no methods of its own here.
 */
package app.result.tasks;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.dialog.DelayedAction;

public final class ResultDialogCallback implements DelayedAction.Callback {
    public final ResultActivity activity;

    public ResultDialogCallback(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }
}
