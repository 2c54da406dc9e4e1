/*
 * Hands the text sent from the questionnaire to two optional listeners, in a fixed order.
 */
package com.calvinia.cartoon.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.calvinia.cartoon.R;

import app.dialog.QuestionnaireDialog;

/**
 * 名人问卷：用户写下想要的名人，点发送交给 callback。取消只关闭。
 */
public class CelebsQuestionnaireDialog extends QuestionnaireDialog {

    public interface Callback {
        void onSubmit(String text);
    }

    public Callback callback;
    /** Also told when the text is sent (the face-mix album sets this one). */
    public ConfirmDialogListener onDismissListener;

    public CelebsQuestionnaireDialog(Context context) {
        super(context, R.string.evvito_questionnaire_title, R.string.evvito_questionnaire_hint,
                R.string.evvito_questionnaire_send);
    }

    /**
     * The base dialog calls this on send. callback receives the text first. Then onDismissListener
     * is told, as if the positive button were clicked, with this dialog as the DialogInterface.
     * Either listener may be null and is then skipped.
     */
    @Override
    protected void onSubmit(String text) {
        if (callback != null) {
            callback.onSubmit(text);
        }
        if (onDismissListener != null) {
            onDismissListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
