package com.calvinia.cartoon.feature.editserve;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import app.ads.nativead.NativeAdLoader;
import app.edit.util.AddServerFileTask;
import app.edit.util.NativeAdLoadListener;
import app.edit.util.ProgressTimerTask;
import app.edit.util.ReadImagePathTask;
import app.edit.util.ServerCommitCallback;
import app.edit.util.ServerFileAddRunnable;
import app.edit.util.ServerResult;
import app.edit.util.ServerResultCallback;
import app.edit.util.ImageUtils;
import app.edit.util.ShowUploadConfirmDialogTask;
import app.edit.util.ShowUploadErrorDialogTask;
import app.edit.util.UploadCallbackHandler;
import app.edit.util.UploadExitDialog;
import app.edit.util.UploadResultCallback;
import app.edit.util.UploadResultPreparingRunnable;
import app.edit.util.UploadTimerTextRunnable;
import app.main.core.feature.editserve.EditServerSession;
import core.app.cartoon.feature.server.ServerPathParam;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import app.prefs.PrefsManager;
import app.util.DownloadManager;
import app.util.ThreadUtil;
import core.data.BitmapProcessor;
import lightcone.com.pack.bean.CartoonCallback;
import lightcone.com.pack.bean.CartoonGroup;
import sdk.vision.segment.ImageSegmenter;

/**
 * 服务器模板的上传页：上传图片 -> 提交任务并轮询 -> 下载结果 -> 整理结果图 -> 付费检查 -> EditServerActivity。
 * Extras: "sourcePath" (the user's picture), "imagePath" (the face-processed picture to upload,
 * defaults to sourcePath). serverTask.taskState: 1 upload, 2 commit, 3 download, 8 prepare, 11 done.
 * Errors: 4 upload, 5 commit, 9 download, 6 prepare. The steps, dialogs and timers are the classes
 * of app.edit.util (UploadCallbackHandler, ServerCommitCallback, UploadResultCallback,
 * ProgressTimerTask, UploadTimerTextRunnable, ShowUploadErrorDialogTask, UploadExitDialog, ...).
 */
public class EditServerUploadActivity extends BaseActivity {

    private static final String TAG = "EditServerUpload";

    public ActivityEditServerUploadBinding binding;

    public String sourcePath;
    public String imagePath;
    /** The server task; the app.edit.util parts also name it historyProject, uploadTask and cartoonResult. */
    public ServerTask serverTask;
    public ServerTask historyProject;
    public ServerTask uploadTask;
    public ServerTask cartoonResult;
    public ServerPathParam pathParam;
    /** Set by ServerResultCallback; handleResult makes it the pathParam. */
    public ServerResult serverResult;

    /** Stage title and tips (UploadTimerTask), and the creeping progress (ProgressTimerTask). */
    public Timer uploadTimer;
    public Timer progressTimer;

    public boolean uploaded;
    public boolean committed;
    public boolean downloaded;
    /** Set by MarkTaskFinishedTask when the result was made on the device. */
    public boolean taskDone;
    /** Stages the title shows as done (see finishUpload). */
    public boolean uploadDone;
    public boolean processDone;
    public boolean downloadDone;
    /** A step is running (upload, commit, download or prepare). */
    public boolean processing;
    /** Each start of the steps gets a new run; replies of an older run are dropped. */
    public int runId;
    public boolean isPaused;
    public boolean showErrorLater;
    public boolean showConfirmLater;
    public boolean exitPending;
    public boolean dialogShown;
    public int errorCode;
    /** The last failure by kind (codes 4, 5 and 9), for DismissRetryListener. */
    public boolean timeoutError;
    public boolean commitError;
    public boolean uploadError;

    public NativeAd nativeAd;

    public ActivityResultLauncher<Intent> purchaseLauncher;
    /** A purchase page opened before the upload (UploadPurchaseCheckRunnable). */
    public boolean purchaseLaunched;
    /** A purchase page opened after the result (CheckPurchaseTask). */
    public boolean purchaseStarted;
    public boolean hasGetReward;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // EditServerActivity reads the selected template's item, so there is nothing to do without it.
        if (SelectedTemplate.instance.cartoonItem == null) {
            finish();
            return;
        }
        sourcePath = getIntent().getStringExtra("sourcePath");
        String path = getIntent().getStringExtra("imagePath");
        if (TextUtils.isEmpty(sourcePath)) {
            sourcePath = path;
        }
        if (TextUtils.isEmpty(path)) {
            path = sourcePath;
        }
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            app.util.ToastUtil.showToast(getString(R.string.editserve_some_error_occurred));
            finish();
            return;
        }
        imagePath = path;

        serverTask = new ServerTask();
        historyProject = serverTask;
        uploadTask = serverTask;
        cartoonResult = serverTask;
        CartoonGroup group = SelectedTemplate.instance.getCartoonGroup();
        serverTask.tt = group != null ? group.cartoonType : SelectedTemplate.instance.cartoonItem.resId;
        serverTask.taskState = 1;

        purchaseLauncher = registerForActivityResult(new ResultContract(), result -> onPurchaseResult());

        binding.imageView.setOnClickListener(v -> onBackPressed());
        binding.progressBar.setMax(1000);
        binding.progressBar.setProgress(0);
        showAdFallback(true, true);
        if (!BillingManager.hasVipAccess()) {
            NativeAdLoader.loadAd(this, new NativeAdLoadListener(this), false);
        }

        // Copies the picture into the cache, then UploadPurchaseCheckRunnable checks a pro template
        // and calls startUpload.
        ThreadUtil.executor.execute(new ReadImagePathTask(this));
    }

    // ---------------------------------------------------------------- steps

    /** Starts the steps at serverTask.taskState (1 at first and after a retry). */
    public void startUpload() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runId++;
        errorCode = 0;
        exitPending = false;
        if (serverTask.taskState <= 0 || serverTask.taskState == 1) {
            serverTask.taskState = 1;
            uploaded = committed = downloaded = false;
            uploadDone = processDone = downloadDone = false;
        }
        if (progressTimer == null) {
            setStepProgress(0, 66, 320);
        }
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }
        uploadTimer = new Timer();
        uploadTimer.schedule(new UploadTimerTask(this), 0L, 1000L);
        checkUpload();
    }

    /** Runs the step of serverTask.taskState. */
    public void checkUpload() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        processing = true;
        switch (serverTask.taskState) {
            case 1:
                ServerManager.getInstance().uploadImageFile(serverTask.resourcePath,
                        new UploadCallbackHandler(this, new UploadCallback(this)));
                break;
            case 2:
                ServerManager.getInstance().commitTask(serverTask.zipUrl, serverTask.tt,
                        new ServerCommitCallback(this, new UploadTask(this)));
                break;
            case 3:
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                String folder = dir.getAbsolutePath() + "/picture";
                new File(folder).mkdirs();
                DownloadManager.getInstance().download(serverTask.resultUrl, folder,
                        "server_result_" + System.currentTimeMillis() + ".jpg",
                        new UploadResultCallback(this, new DownloadedCallback(this)));
                break;
            case 8:
                // UploadResultPreparingRunnable cuts out and enhances the result by the template's
                // group, then saveResult; a template without a group keeps the result as it is.
                if (SelectedTemplate.instance.getCartoonGroup() != null) {
                    ThreadUtil.executor.execute(new UploadResultPreparingRunnable(this));
                } else {
                    ThreadUtil.executor.execute(new HumanSegCallback(this, runId));
                }
                break;
            default:
                processing = false;
                break;
        }
    }

    /**
     * The prepared result (cut out, enhanced; see UploadResultPreparingRunnable) is saved at width
     * and becomes the task's result; then the person of the source is segmented (HumanSegCallback).
     */
    public void saveResult(Bitmap bitmap, BitmapProcessor processor, CartoonGroup.CartoonItem item, int width) {
        try {
            Bitmap out = bitmap;
            if (width > 0 && bitmap.getWidth() != width) {
                int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
                out = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            String path = ImageUtils.buildCachePath("server_result_") + ".png";
            if (!ImageUtils.saveBitmap(out, path)) {
                onPrepareFailed();
                return;
            }
            serverTask.resultPath = path;
            ThreadUtil.executor.execute(new HumanSegCallback(this, runId));
        } catch (Throwable e) {
            Log.e(TAG, "save result failed", e);
            onPrepareFailed();
        }
    }

    public void onPrepareFailed() {
        showError(6);
    }

    /** A step has succeeded: the stage title moves on (UploadTimerTextRunnable). */
    public void finishUpload() {
        switch (serverTask.taskState) {
            case 1:
                uploadDone = true;
                break;
            case 2:
                processDone = true;
                break;
            case 3:
                downloadDone = true;
                break;
            default:
                break;
        }
    }

    /** Progress starts at progress and creeps to end, one step each intervalMs. */
    public void setStepProgress(int progress, int intervalMs, int end) {
        runOnUiThread(new ProgressTimerTask(this, progress, progress, end, intervalMs));
    }

    /** Moves to the next step on the main thread, unless the run has been replaced. */
    public void nextStep(int run, int state) {
        runOnUiThread(() -> {
            if (run != runId || isFinishing() || isDestroyed()) {
                return;
            }
            serverTask.taskState = state;
            checkUpload();
        });
    }

    /**
     * Back from a purchase page. Before the upload (UploadPurchaseCheckRunnable) the steps start
     * only for a user who now has VIP, else the page closes; after the result (CheckPurchaseTask)
     * the editor opens and shows the pro marks itself for users still without VIP.
     */
    public void onPurchaseResult() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (purchaseStarted) {
            purchaseStarted = false;
            goExport(this);
        } else if (purchaseLaunched) {
            purchaseLaunched = false;
            if (BillingManager.hasVipAccess()) {
                startUpload();
            } else {
                finish();
            }
        }
    }

    /** The result of ServerResultCallback becomes the pathParam EditServerActivity reads. */
    public static void handleResult(EditServerUploadActivity a, ServerResult result) {
        a.processing = false;
        a.pathParam = result;
    }

    public static void goExport(EditServerUploadActivity a) {
        if (a.isFinishing() || a.isDestroyed()) {
            return;
        }
        PrefsManager.getInstance().getSpUtil().putInt("deletePhotos", 1);
        // a new project gets a new id
        EditServerSession.projectId = System.currentTimeMillis();
        Intent intent = new Intent(a, EditServerActivity.class);
        intent.putExtra("pathParam", a.pathParam);
        intent.putExtra("hasGetReward", a.hasGetReward);
        a.startActivity(intent);
        a.finish();
    }

    // ---------------------------------------------------------------- errors, retry, exit

    /**
     * code: 4 upload, 5 commit, 9 download, 6 prepare. Safe from any thread. An upload failure
     * shows UploadExitDialog (exit / retry), the others ShowUploadErrorDialogTask; both retry from
     * the upload.
     */
    public void showError(int code) {
        runOnUiThread(() -> {
            processing = false;
            if (isFinishing() || isDestroyed() || serverTask.taskState == 11) {
                return;
            }
            Log.e(TAG, "server step failed: " + code + " at state " + serverTask.taskState);
            runId++;
            errorCode = code;
            timeoutError = code == 4;
            commitError = code == 5;
            uploadError = code == 9;
            if (code == 4) {
                uploadTimer.cancel();
                new UploadExitDialog(this).run();
            } else {
                progressTimer.cancel();
                new ShowUploadErrorDialogTask(this).run();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (serverTask == null || serverTask.taskState == 11 || uploadTimer == null) {
            super.onBackPressed();
            return;
        }
        new ShowUploadConfirmDialogTask(this).run();
    }

    public void stopTimers() {
        if (uploadTimer != null) {
            uploadTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    /** No native ad (or none yet): the ad area stays hidden. */
    public void showAdFallback(boolean hide, boolean gone) {
        nativeAd = null;
        binding.adLayout.setVisibility(hide ? (gone ? View.GONE : View.INVISIBLE) : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (showErrorLater) {
            showErrorLater = false;
            new ShowUploadErrorDialogTask(this).run();
        } else if (showConfirmLater) {
            showConfirmLater = false;
            new ShowUploadConfirmDialogTask(this).run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        runId++;
        stopTimers();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }

    // ---------------------------------------------------------------- inner tasks

    /** Every second: stage title and a rotating tip (UploadTimerTextRunnable). */
    public static class UploadTimerTask extends TimerTask {
        public final EditServerUploadActivity activity;
        public final int[] counters = new int[1];

        public UploadTimerTask(EditServerUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.isFinishing() || activity.isDestroyed()) {
                cancel();
                return;
            }
            activity.runOnUiThread(new UploadTimerTextRunnable(this, new int[]{counters[0]++}));
        }
    }

    /** 上传成功：记住文件（ServerFileAddRunnable），提交任务 */
    public static class UploadCallback implements CartoonCallback<String> {
        public final EditServerUploadActivity activity;
        public final int run;

        public UploadCallback(EditServerUploadActivity activity) {
            this.activity = activity;
            this.run = activity.runId;
        }

        @Override
        public void onCallback(String url, int code) {
            if (run != activity.runId) {
                return;
            }
            activity.serverTask.zipUrl = url;
            // Remembered so the user's uploads can be deleted from the server later.
            ThreadUtil.executor.execute(new ServerFileAddRunnable(this));
            activity.nextStep(run, 2);
        }
    }

    /** 任务完成：记住结果地址（AddServerFileTask），下载结果 */
    public static class UploadTask implements CartoonCallback<String> {
        public final EditServerUploadActivity activity;
        public final int run;

        public UploadTask(EditServerUploadActivity activity) {
            this.activity = activity;
            this.run = activity.runId;
        }

        @Override
        public void onCallback(String resultUrl, int code) {
            if (run != activity.runId) {
                return;
            }
            activity.serverTask.resultUrl = resultUrl;
            ThreadUtil.executor.execute(new AddServerFileTask(this));
            activity.nextStep(run, 3);
        }
    }

    /** 结果图已下载 */
    public static class DownloadedCallback implements CartoonCallback<String> {
        public final EditServerUploadActivity activity;
        public final int run;

        public DownloadedCallback(EditServerUploadActivity activity) {
            this.activity = activity;
            this.run = activity.runId;
        }

        @Override
        public void onCallback(String path, int code) {
            if (run != activity.runId) {
                return;
            }
            activity.serverTask.resultPath = path;
            activity.downloaded = true;
            activity.nextStep(run, 8);
        }
    }

    /**
     * 整理结果 (off the main thread): segments the person of the source picture (segSource, and its
     * mask for the editor's cut-out layer), then ServerResultCallback builds the result and compare
     * images from the downloaded result and hands over to CheckPurchaseTask.
     */
    public static class HumanSegCallback implements Runnable {
        public final EditServerUploadActivity activity;
        public final int run;
        public String segSource;

        public HumanSegCallback(EditServerUploadActivity activity, int run) {
            this.activity = activity;
            this.run = run;
        }

        @Override
        public void run() {
            EditServerUploadActivity a = activity;
            try {
                Bitmap source = BitmapFactory.decodeFile(a.sourcePath);
                if (source == null) {
                    a.showError(6);
                    return;
                }
                Bitmap seg = ImageSegmenter.segmentPortrait(source, false);
                String maskPath = null;
                if (seg != null) {
                    segSource = ImageUtils.buildCachePath("human_seg_") + ".png";
                    ImageUtils.saveBitmap(seg, segSource);
                    Bitmap mask = seg.extractAlpha();
                    maskPath = ImageUtils.buildCachePath("human_seg_mask_") + ".png";
                    ImageUtils.saveBitmap(mask, maskPath);
                    mask.recycle();
                    seg.recycle();
                }
                if (run != a.runId) {
                    source.recycle();
                    return;
                }
                new ServerResultCallback(this, source, maskPath).onCallback(a.serverTask.resultPath, 1);
            } catch (Exception e) {
                Log.e(TAG, "prepare result failed", e);
                a.showError(6);
            }
        }
    }
}
