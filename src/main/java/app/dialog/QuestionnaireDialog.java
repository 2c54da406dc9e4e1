/*
 * A feedback form built on ConfirmDialog. The constructor adds an EditText under the title, a
 * cancel button with default behavior, and a send button that filters the text. Subclasses supply
 * the string resources and receive the result through onSubmit.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvinia.cartoon.R;

/**
 * 问卷弹窗：标题、一个输入框、取消和发送。发送时非空的文字交给 onSubmit，然后关闭；取消只关闭。
 */
public abstract class QuestionnaireDialog extends ConfirmDialog {

    public final EditText input;

    protected QuestionnaireDialog(Context context, int titleId, int hintId, int sendId) {
        super(context);
        setTitle(context.getString(titleId));
        input = new EditText(context);
        input.setHint(hintId);
        input.setTextColor(Color.WHITE);
        input.setHintTextColor(Color.GRAY);
        // Without optionsLayout, the field is still created but never shown, so the user cannot
        // type into it.
        if (optionsLayout != null) {
            optionsLayout.addView(input, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // This listener overrides nothing, so cancel keeps ConfirmDialogListener's defaults.
        setLeftButton(context.getString(R.string.cancel), new ConfirmDialogListener() {
        });
        setRightButton(context.getString(sendId), new ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog, int which) {
                // Trimming means "  ok " submits "ok" and a blank entry submits nothing; the
                // dialog closes in both cases, after onSubmit returns.
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    onSubmit(text);
                }
                dialog.dismiss();
            }
        });
    }

    /** The trimmed, non-empty text the user sent. */
    protected abstract void onSubmit(String text);
}
