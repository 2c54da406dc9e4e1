package com.calvinia.cartoon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvinia.cartoon.R;

import app.dialog.ConfirmDialog;

/**
 * 名人问卷：用户写下想要的名人，点发送交给 callback。取消只关闭。
 */
public class CelebsQuestionnaireDialog extends ConfirmDialog {

    public interface Callback {
        void onSubmit(String text);
    }

    public Callback callback;
    /** Also told when the text is sent (the face-mix album sets this one). */
    public ConfirmDialogListener onDismissListener;
    public final EditText input;

    public CelebsQuestionnaireDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.evvito_questionnaire_title));
        input = new EditText(context);
        input.setHint(R.string.evvito_questionnaire_hint);
        input.setTextColor(Color.WHITE);
        input.setHintTextColor(Color.GRAY);
        if (optionsLayout != null) {
            optionsLayout.addView(input, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setLeftButton(context.getString(R.string.cancel), new ConfirmDialogListener() {
        });
        setRightButton(context.getString(R.string.evvito_questionnaire_send), new ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog, int which) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty() && callback != null) {
                    callback.onSubmit(text);
                }
                if (!text.isEmpty() && onDismissListener != null) {
                    onDismissListener.onClick(dialog, which);
                }
                dialog.dismiss();
            }
        });
    }
}
