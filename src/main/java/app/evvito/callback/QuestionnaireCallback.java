/*
 * Submit handler for the questionnaire: it logs a stats event whose name ends with the submitted
 * text, then shows a thank-you toast.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.dialog.CelebsQuestionnaireDialog;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.manager.StatsLogger;
import app.util.ToastUtil;

/**
 * 名人问卷提交：记下用户想要的名人，道谢
 */
public final class QuestionnaireCallback implements CelebsQuestionnaireDialog.Callback {
    public final EvviToAlbumActivity activity;

    public QuestionnaireCallback(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubmit(String text) {
        // The raw text is appended to the event name, so each distinct answer is counted under its
        // own event.
        StatsLogger.logEvent("Evvito_相册页_名人问卷_" + text, "1.4");
        ToastUtil.showToast(R.string.evvito_questionnaire_thanks);
    }
}
