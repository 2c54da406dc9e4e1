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
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.server.ServerFileManager;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

import app.dialog.AlertDialog;
import app.dialog.ConfirmDialog;
import app.edit.util.ResultPathsHolder;
import app.evvito.EvviToManager;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import app.util.DownloadManager;
import app.util.ThreadUtil;
import lightcone.com.pack.bean.CartoonGroup;

/**
 * 服务器模板的上传页：上传图片 -> 提交任务并轮询 -> 下载结果 -> 整理结果图 -> 付费检查 -> EditServerActivity。
 * Extras: "sourcePath" (the user's picture), "imagePath" (the face-processed picture to upload,
 * defaults to sourcePath). serverTask.taskState: 1 upload, 2 commit, 3 download, 8 prepare, 11 done.
 * Errors: 4 upload, 5 commit, 9 download, 6 prepare; each offers retry from the failed step.
 */
public class EditServerUploadActivity extends BaseActivity {

    private static final String TAG = "EditServerUpload";

    public ActivityEditServerUploadBinding binding;

    public String sourcePath;
    public String imagePath;
    public ServerTask serverTask;
    public ResultPathsHolder pathParam;

    public Timer uploadTimer;
    public Timer progressTimer;
    public long startTime;

    public boolean uploaded;
    public boolean committed;
    public boolean downloaded;
    /** A step is running (upload, commit, download or prepare). */
    public boolean processing;
    /** Set when the user leaves; late server replies are then ignored. */
    public boolean cancelled;
    public boolean isPaused;
    public boolean showErrorLater;
    public int errorCode;
    public boolean dialogShown;

    public ActivityResultLauncher<Intent> purchaseLauncher;
    public boolean purchaseLaunched;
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
        imagePath = getIntent().getStringExtra("imagePath");
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = sourcePath;
        }
        if (TextUtils.isEmpty(sourcePath)) {
            sourcePath = imagePath;
        }
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            app.util.ToastUtil.showToast(getString(R.string.editserve_some_error_occurred));
            finish();
            return;
        }

        serverTask = new ServerTask();
        CartoonGroup group = SelectedTemplate.instance.getCartoonGroup();
        serverTask.tt = group != null ? group.cartoonType : SelectedTemplate.instance.cartoonItem.resId;
        serverTask.resourcePath = imagePath;
        serverTask.taskState = 1;

        purchaseLauncher = registerForActivityResult(new ResultContract(), result -> onPurchaseResult());

        binding.imageView.setOnClickListener(v -> showExitDialog());
        binding.progressBar.setMax(1000);
        binding.progressBar.setProgress(0);
        binding.overlayLayout.setVisibility(View.GONE);

        startTime = System.currentTimeMillis();
        startUpload();
    }

    // ---------------------------------------------------------------- steps

    /** Starts (or resumes after an error) the pipeline at serverTask.taskState. */
    public void startUpload() {
        cancelled = false;
        errorCode = 0;
        if (serverTask.taskState <= 0) {
            serverTask.taskState = 1;
        }
        startUploadTimer();
        runStep();
    }

    public void runStep() {
        if (cancelled || isFinishing() || isDestroyed()) {
            return;
        }
        processing = true;
        switch (serverTask.taskState) {
            case 1:
                ServerManager.getInstance().uploadImageFile(serverTask.resourcePath, new UploadCallback(this));
                break;
            case 2:
                ServerManager.getInstance().commitTask(serverTask.zipUrl, serverTask.tt, new CommitCallback(this));
                break;
            case 3:
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                String folder = dir.getAbsolutePath() + "/picture";
                new File(folder).mkdirs();
                DownloadManager.getInstance().download(serverTask.resultUrl, folder,
                        "server_result_" + System.currentTimeMillis() + ".jpg", new ResultDownloadCallback(this));
                break;
            case 8:
                ThreadUtil.executor.execute(new PrepareResultTask(this));
                break;
            default:
                processing = false;
                break;
        }
    }

    /** Moves to the next step on the main thread. */
    public void nextStep(int state, int progress) {
        runOnUiThread(() -> {
            if (cancelled || isFinishing() || isDestroyed()) {
                return;
            }
            serverTask.taskState = state;
            if (binding.progressBar.getProgress() < progress) {
                binding.progressBar.setProgress(progress);
            }
            runStep();
        });
    }

    /** Writes the compare/preview files EditServerActivity reads and hands them over. */
    public void onResultPrepared(ResultPathsHolder holder) {
        processing = false;
        if (cancelled || isFinishing() || isDestroyed()) {
            return;
        }
        pathParam = holder;
        serverTask.taskState = 11;
        stopTimers();
        binding.progressBar.setProgress(1000);
        checkPurchase();
    }

    /**
     * 付费检查：pay mode 0 without unlock or with a pro template opens a purchase page; otherwise
     * (or when there is no launcher) goes on to the editor.
     */
    public void checkPurchase() {
        if (EvviToManager.getInstance().getMode() == 0 && !BillingManager.hasVipAccess() && purchaseLauncher != null) {
            if (!EvviToManager.getInstance().isUnlocked()) {
                purchaseLaunched = true;
                // By name: the guide page is built separately from this screen.
                Intent i = new Intent();
                i.setClassName(this, "com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity");
                i.putExtra("sourceFromType", 5);
                i.putExtra("imagePath", pathParam.resultCartoonPath);
                purchaseLauncher.launch(i);
                return;
            }
            if (SelectedTemplate.instance.cartoonItem.pro == 1) {
                purchaseLaunched = true;
                Intent i = new Intent(this, PurchaseActivity.class);
                i.putExtra("sourceFromType", 5);
                purchaseLauncher.launch(i);
                return;
            }
        }
        goExport(this);
    }

    /** Back from a purchase page: the editor itself shows the pro marks for users still without VIP. */
    public void onPurchaseResult() {
        purchaseLaunched = false;
        if (isFinishing() || isDestroyed() || pathParam == null) {
            return;
        }
        goExport(this);
    }

    public static void goExport(EditServerUploadActivity a) {
        if (a.isFinishing() || a.isDestroyed()) {
            return;
        }
        // By name, so this screen builds on its own while the editor's parts are still coming in.
        Intent intent = new Intent();
        intent.setClassName(a, "com.calvinia.cartoon.feature.editserve.EditServerActivity");
        intent.putExtra("pathParam", a.pathParam);
        intent.putExtra("hasGetReward", a.hasGetReward);
        a.startActivity(intent);
        a.finish();
    }

    // ---------------------------------------------------------------- errors, retry, cancel

    /** code: 4 upload, 5 commit, 9 download, 6 prepare. Safe from any thread. */
    public void showError(int code) {
        runOnUiThread(() -> {
            processing = false;
            if (cancelled || isFinishing() || isDestroyed()) {
                return;
            }
            Log.e(TAG, "server step failed: " + code + " at state " + serverTask.taskState);
            errorCode = code;
            stopTimers();
            if (isPaused) {
                showErrorLater = true;
                return;
            }
            showErrorDialog();
        });
    }

    public void showErrorDialog() {
        if (dialogShown) {
            return;
        }
        dialogShown = true;
        AlertDialog dialog = new AlertDialog(this);
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.editserve_operation_failed));
        dialog.setMessage(getString(errorCode == 4 || errorCode == 9
                ? R.string.editserve_network_error : R.string.editserve_some_error_occurred));
        dialog.setLeftButton(getString(R.string.editserve_cancel), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog d, int which) {
                d.dismiss();
                dialogShown = false;
                cancel();
            }
        });
        dialog.setRightButton(getString(R.string.editserve_retry), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog d, int which) {
                d.dismiss();
                dialogShown = false;
                // The failed step runs again; finished steps are kept.
                startUpload();
            }
        });
        dialog.show();
    }

    public void showExitDialog() {
        if (dialogShown) {
            return;
        }
        dialogShown = true;
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle(getString(R.string.editserve_stay_on_the_current_page));
        dialog.setMessage(getString(R.string.editserve_exit_the_process_confirm));
        dialog.setLeftButton(getString(R.string.editserve_exit), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog d, int which) {
                d.dismiss();
                dialogShown = false;
                cancel();
            }
        });
        dialog.setRightButton(getString(R.string.editserve_stay), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog d, int which) {
                d.dismiss();
                dialogShown = false;
            }
        });
        dialog.show();
    }

    /** Leaves the screen; replies still on their way are dropped (see cancelled). */
    public void cancel() {
        cancelled = true;
        processing = false;
        stopTimers();
        finish();
    }

    @Override
    public void onBackPressed() {
        if (serverTask == null || serverTask.taskState == 11) {
            super.onBackPressed();
            return;
        }
        showExitDialog();
    }

    // ---------------------------------------------------------------- timers

    public void startUploadTimer() {
        stopTimers();
        uploadTimer = new Timer();
        uploadTimer.schedule(new UploadTimerTask(this), 0L, 1000L);
        progressTimer = new Timer();
        progressTimer.schedule(new ProgressTask(this), 100L, 100L);
    }

    public void stopTimers() {
        if (uploadTimer != null) {
            uploadTimer.cancel();
            uploadTimer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /** Upper bound of the creeping progress for each step (of 1000). */
    public int stepCeiling() {
        switch (serverTask.taskState) {
            case 1: return 320;
            case 2: return 650;
            case 3: return 890;
            default: return 990;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (showErrorLater) {
            showErrorLater = false;
            showErrorDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        cancelled = true;
        stopTimers();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- inner tasks

    /** Every second: stage title and a rotating tip for the running step. */
    public static class UploadTimerTask extends TimerTask {
        public final EditServerUploadActivity activity;
        public int seconds;

        public UploadTimerTask(EditServerUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            final int tick = seconds++;
            activity.runOnUiThread(() -> {
                EditServerUploadActivity a = activity;
                if (a.isFinishing() || a.isDestroyed() || a.serverTask == null) {
                    return;
                }
                int stage;
                switch (a.serverTask.taskState) {
                    case 1: stage = R.string.editserve_stage_upload; break;
                    case 2: stage = R.string.editserve_stage_process; break;
                    case 3: stage = R.string.editserve_stage_download; break;
                    default: stage = R.string.editserve_stage_prepare; break;
                }
                a.binding.titleText.setText(stage);
                int[] tips = {R.string.editserve_tip_1, R.string.editserve_tip_2, R.string.editserve_tip_3};
                a.binding.hintText.setText(tips[(tick / 3) % tips.length]);
            });
        }
    }

    /** Moves the bar slowly towards the current step's ceiling. */
    public static class ProgressTask extends TimerTask {
        public final EditServerUploadActivity activity;

        public ProgressTask(EditServerUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(() -> {
                EditServerUploadActivity a = activity;
                if (a.isFinishing() || a.isDestroyed() || a.serverTask == null) {
                    return;
                }
                int ceiling = a.stepCeiling();
                int p = a.binding.progressBar.getProgress();
                if (p < ceiling) {
                    a.binding.progressBar.setProgress(Math.min(ceiling, p + Math.max(1, (ceiling - p) / 40)));
                }
            });
        }
    }

    /** 上传图片的回调 */
    public static class UploadCallback implements ServerManager.UploadFileCallback {
        public final EditServerUploadActivity activity;

        public UploadCallback(EditServerUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void uploadSuccess(String url) {
            EditServerUploadActivity a = activity;
            if (a.cancelled) {
                return;
            }
            a.serverTask.zipUrl = url;
            a.uploaded = true;
            // Remembered so the user's uploads can be deleted from the server later.
            ServerFileManager.getInstance().addFile(url);
            a.nextStep(2, 330);
        }

        @Override
        public void onError() {
            activity.showError(4);
        }
    }

    /** 提交任务并轮询，得到结果地址 */
    public static class CommitCallback implements ServerManager.CommitTaskCallback {
        public final EditServerUploadActivity activity;

        public CommitCallback(EditServerUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void commitSuccess(String resultUrl) {
            EditServerUploadActivity a = activity;
            if (a.cancelled) {
                return;
            }
            a.serverTask.resultUrl = resultUrl;
            a.committed = true;
            a.nextStep(3, 660);
        }

        @Override
        public void onError() {
            activity.showError(5);
        }
    }

    /** 下载结果图 */
    public static class ResultDownloadCallback implements DownloadManager.DownloadCallback {
        public final EditServerUploadActivity activity;

        public ResultDownloadCallback(EditServerUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(int code) {
            activity.showError(9);
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(String path) {
            EditServerUploadActivity a = activity;
            if (a.cancelled) {
                return;
            }
            a.serverTask.resultPath = path;
            a.downloaded = true;
            a.nextStep(8, 890);
        }
    }

    /**
     * 整理结果 (off the main thread): the downloaded result becomes a PNG in the app's files, with
     * the thumbnails and paths EditServerActivity shows in its compare pages.
     */
    public static class PrepareResultTask implements Runnable {
        public final EditServerUploadActivity activity;

        public PrepareResultTask(EditServerUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            EditServerUploadActivity a = activity;
            try {
                Bitmap result = BitmapFactory.decodeFile(a.serverTask.resultPath);
                if (result == null) {
                    a.showError(6);
                    return;
                }
                File dir = new File(a.getFilesDir(), "server_result/" + System.currentTimeMillis());
                dir.mkdirs();
                ResultPathsHolder holder = new ResultPathsHolder();
                holder.sourcePath = a.sourcePath;
                holder.sourceForServerPath = a.imagePath;
                holder.resultForServerPath = a.serverTask.resultPath;
                holder.resultCartoonPath = save(result, new File(dir, "result.png"));
                holder.resultPath2 = holder.resultCartoonPath;
                holder.resultPath3Thumb = save(thumb(result), new File(dir, "result_thumb.png"));
                Bitmap source = BitmapFactory.decodeFile(a.imagePath);
                holder.resultPath4Thumb = source == null ? holder.resultPath3Thumb
                        : save(thumb(source), new File(dir, "source_thumb.png"));
                a.runOnUiThread(() -> a.onResultPrepared(holder));
            } catch (Exception e) {
                Log.e(TAG, "prepare result failed", e);
                a.showError(6);
            }
        }

        public static Bitmap thumb(Bitmap b) {
            int max = Math.max(b.getWidth(), b.getHeight());
            if (max <= 512) {
                return b;
            }
            float s = 512f / max;
            return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * s)),
                    Math.max(1, Math.round(b.getHeight() * s)), true);
        }

        public static String save(Bitmap b, File file) throws java.io.IOException {
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        }
    }
}
