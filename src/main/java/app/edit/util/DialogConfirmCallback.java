/*
 * Each submission logs an event named after the answer text. The preference key joins
 * hasDoQuestionnaire with the selected item's resId, so the flag is kept per template.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;

import app.dialog.BannerAnimListener;
import app.evvito.EvviToManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.ToastUtil;

/**
 * The result questionnaire was sent: log it, remember it for this template and hide the link.
 */
public class DialogConfirmCallback implements BannerAnimListener.ActivityResultCallback2 {
    public final EditServerActivity activity;

    public DialogConfirmCallback(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String text) {
        StatsLogger.logTemplateEvent("服务器模板结果页_问卷_" + text, "1.3");
        // With no selected item there is no resId to key on, so no flag is stored, but the log and
        // the toast still happen.
        if (SelectedTemplate.instance.cartoonItem != null) {
            EvviToManager.getInstance().prefs
                    .putBoolean("hasDoQuestionnaire" + SelectedTemplate.instance.cartoonItem.resId, true);
        }
        // Views of a closing activity are left alone; the toast still shows.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.binding.labelText2.setVisibility(View.INVISIBLE);
        }
        ToastUtil.showToast(R.string.editserve_questionnaire_thanks);
    }
}
