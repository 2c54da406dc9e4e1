/*
 * Click handler that focuses the dialog's text field and asks the input method manager to show the
 * soft keyboard for it.
 */
package d.g.a.dialoglisteners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garviria.filterset.dialog.EditTextDialog;

/**
 * 显示键盘
 */
public final class EditTextShowKeyboardListener implements View.OnClickListener {
    public final EditTextDialog dialog;

    public EditTextShowKeyboardListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        // Focus is requested first because the input method attaches to the focused view, and
        // showSoftInput on an unfocused view may have no effect.
        dialog.binding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(dialog.binding.editText, InputMethodManager.SHOW_FORCED);
    }
}
