/*
 * Click handler that takes focus off the dialog's text field and then dismisses the dialog, even
 * after the dialog's state has been saved.
 */
package d.g.a.dialoglisteners;

import android.view.View;

import com.garviria.filterset.dialog.EditTextDialog;

/**
 * 清除焦点并关闭对话框
 */
public final class EditTextFocusClearListener implements View.OnClickListener {
    public final EditTextDialog dialog;

    public EditTextFocusClearListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Focus is cleared before dismissal, so the field is no longer focused when the dialog
        // goes away.
        dialog.binding.editText.clearFocus();
        dialog.dismissAllowingStateLoss();
    }
}
