/*
 * Shares the app from the settings screen. It logs an analytics event, then builds a plain-text
 * ACTION_SEND intent from a new ShareHelper's stream URI and share text. The intent is started
 * through a chooser titled by the helper.
 */
package app.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvinia.cartoon.feature.setting.SettingActivity;

import app.manager.StatsLogger;
import app.util.ShareHelper;

public final class SettingShareClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatsLogger.logEvent("\u8bbe\u7f6e\u9875_\u5206\u4eab\u5e94\u7528", "1.0");
        ShareHelper shareHelper = new ShareHelper(activity);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        Uri streamUri = shareHelper.lastUri;
        // A null URI adds no stream extra, and a null or empty text adds no text extra, so either
        // may be missing from the intent.
        if (streamUri != null) {
            intent.putExtra("android.intent.extra.STREAM", streamUri);
        }
        String text = shareHelper.shareText;
        if (text != null && !"".equals(text)) {
            intent.putExtra("android.intent.extra.TEXT", shareHelper.shareText);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts from the helper's own activity field, not from this listener's activity.
        shareHelper.activity.startActivity(Intent.createChooser(intent, shareHelper.chooserTitle));
    }

    public SettingShareClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
