/*
 * Questionnaire dialog with fixed title, hint and send strings; a send is passed to
 * callback.onSubmit, whose default body does nothing, so an implementation overrides it to receive
 * the text.
 */
package app.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

/**
 * 模板结果问卷：用户说说对这个结果哪里不满意，点发送把文字交给 callback。取消只关闭。
 */
public class BannerAnimListener extends QuestionnaireDialog {

    public interface ActivityResultCallback2 {
        default void onSubmit(String text) {
        }
    }

    public final ActivityResultCallback2 callback;

    public BannerAnimListener(Context context, ActivityResultCallback2 callback) {
        super(context, R.string.editserve_questionnaire_title, R.string.editserve_questionnaire_hint,
                R.string.editserve_questionnaire_send);
        this.callback = callback;
    }

    @Override
    protected void onSubmit(String text) {
        // With a null callback the submitted text is dropped.
        if (callback != null) {
            callback.onSubmit(text);
        }
    }
}
