package app.cyvavo.task;

import android.app.Activity;
import android.content.Intent;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.manager.StatsLogger;

/**
 * Ends the upload screen on success.
 */
public final class FinishWithResultTask implements Runnable {
    public final CyvaVoUploadActivity activity;
    public final Intent intent;

    public FinishWithResultTask(CyvaVoUploadActivity cyvaVoUploadActivity, Intent intent) {
        this.activity = cyvaVoUploadActivity;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CyvaVoUploadActivity cyvaVoUploadActivity = this.activity;
        // With launchEdit the intent starts the edit screen. Otherwise it goes back to the caller
        // as RESULT_OK. The activity finishes either way.
        if (cyvaVoUploadActivity.launchEdit) {
            cyvaVoUploadActivity.startActivity(intent);
        } else {
            StatsLogger.logToonHubEvent("年龄渐变_视频生成成功", "2.2");
            cyvaVoUploadActivity.setResult(Activity.RESULT_OK, intent);
        }
        cyvaVoUploadActivity.finish();
    }
}
