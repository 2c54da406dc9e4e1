package app.personality;

import android.content.Context;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.util.ToastUtil;

public final class ErrorRunnable implements Runnable {
    public final PersonalityDownloadListener owner;

    public ErrorRunnable(PersonalityDownloadListener owner) {
        this.owner = owner;
    }

    /**
     * Reports download failure as error 9, the same code GenerateCallback uses for a failed
     * generation.
     */
    @Override
    public final void run() {
        PersonalityDownloadListener listener = this.owner;
        listener.activity.getString(R.string.wrong_download_tip);
        Context context = ToastUtil.appContext;
        int i = EditPersonalityUploadActivity.DEFAULT_CODE;
        listener.activity.showError(9);
    }
}
