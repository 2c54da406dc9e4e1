/*
 * Runs when save is tapped on the result screen. The first tap queues CreateWorkTask to record the
 * work as a favorite; later taps skip that step. Without online sharing (sharing off, or opened
 * from history), it prepares a local save and runs ResultInitRunnable in the background. With
 * sharing on, it shows a cancellable loading dialog and runs ResultInitTask. It uploads the image
 * only when no result url exists yet; otherwise it finishes at once.
 */
package app.renmetia;

import android.text.TextUtils;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.dialog.LoadingDialog;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.manager.StatsLogger;
import app.util.ThreadUtil;

public final class ResultSaveTask implements Runnable {

    public final RenmeTiaResultActivity activity;

    public ResultSaveTask(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }

    @Override // java.lang.Runnable
    public void run() {

        boolean shareOnline = activity.shareEnabled && !activity.fromHistory;
        StatsLogger.logToonHubEvent("Evvito_捏脸_完成页_图片_save点击", "2.3");

        // The saveStarted flag keeps repeated taps from creating duplicate favorite works.
        if (!activity.saveStarted) {
            activity.saveStarted = true;
            ThreadUtil.executor.execute(new CreateWorkTask(activity));
        }

        if (!shareOnline) {
            activity.prepareForSave();
            ThreadUtil.executor.execute(new ResultInitRunnable(activity));
            return;
        }

        StatsLogger.logToonHubEvent("Evvito_捏脸_完成页_图片_上传社区勾选", "2.3");
        // A one-element array shared by the cancel callback and the upload callback, so a cancel
        // in the dialog can be seen when the upload result arrives.
        boolean[] cancelled = new boolean[]{false};
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.message = activity.getString(R.string.share_loading);
        loadingDialog.cancelListener = new RenmeTiaCancelCallback(activity, cancelled, loadingDialog);

        loadingDialog.show();

        ThreadUtil.executor.execute(new ResultInitTask(activity));

        // TextUtils.isEmpty is true for both null and "", so either one starts the upload.
        if (TextUtils.isEmpty(activity.resultUrl)) {
            RenmeTiaService.SingletonHolder.instance.uploadImage2(
                    activity.imagePath,
                    new ResultSaveCallback(activity, loadingDialog, cancelled));
        } else {
            loadingDialog.dismiss();
            activity.showSaveFinished();
        }
    }
}
