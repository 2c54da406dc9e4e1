/*
 * Click handler that clears focus on the dialog's text field, then dismisses the dialog without
 * throwing if its state was already saved.
 */
package d.g.a.dialoglisteners;

import android.view.View;

import com.garviria.filterset.dialog.EditTextDialog;

/**
 * 清除焦点并关闭对话框
 */
public final class EditTextFocusDismissListener implements View.OnClickListener {
    public final EditTextDialog dialog;

    public EditTextFocusDismissListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Focus goes first, so the field is unfocused by the time the dialog is removed.
        dialog.binding.editText.clearFocus();
        dialog.dismissAllowingStateLoss();
    }
}
