/*
 * Drives one age task through the server as a state machine held in task.taskState. refreshTask
 * runs the step for the current state on the UI thread: 0 makes the grey copy and the upload file
 * on the executor, 1 uploads, 2 commits for processing, 3 downloads, and 8 opens the next screen
 * once. Callbacks either move the state on, as download does by setting 8 and calling refreshTask,
 * or report a status that shows a retry, error or exit dialog. startedState stops a state from
 * starting twice, and showStatus clears it so retry can rerun the failed step.
 */
package com.calvinia.cartoon.feature.cyvavo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;
import com.calvinia.cartoon.databinding.ActivityCyvaVoUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.server.ServerManager;
import com.garviria.picsfeature.bean.Project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import animate.template.AnimateTemplate;
import animate.template.AnimateTemplateProject;
import app.cyvavo.task.OpenEditTask;
import app.cyvavo.task.SaveThumbnailTask;
import app.cyvavo.task.ShowErrorDialogTask;
import app.cyvavo.task.ShowExitPromptTask;
import app.cyvavo.task.ShowRetryDialogTask;
import app.cyvavo.task.StartProgressTask;
import app.cyvavo.task.UploadCompletionCallback;
import app.cyvavo.task.UploadLocalPathTask;
import app.cyvavo.task.UploadResultCallback;
import app.cyvavo.task.UploadResultCallback2;
import app.dialog.ConfirmDialog;
import app.cyvavo.task.ExitConfirmListener;
import app.manager.StatsLogger;
import app.util.DownloadManager;
import app.util.ThreadUtil;

/**
 * 年龄渐变：上传照片到服务器，等结果，再进入编辑页（或把结果交回调用方）。
 * Extras: "imagePath" (face picture), "sourcePath", "userSrcPath", "scaledUserSrcPath",
 * "isFromAlbum" (true: open CyvaVoEditActivity afterwards; false: return the result with RESULT_OK).
 * taskState: 0 prepare picture, 1 upload, 2 process, 3 download, 8 done.
 * Status codes: 4 upload failed (retry dialog), 5 process/download failed (error dialog), 9 exit prompt.
 */
public class CyvaVoUploadActivity extends BaseActivity {

    public static final String TAG = "CyvaVoUploadActivity";
    /** Template type sent with the server task. */
    public static final int TT_AGE = 6;

    /** Result of one server step; code 1 is success. */
    public interface UploadCallback {
        /**
         * Callers use onResult; by default it forwards to onUploadFinished, which does nothing
         * unless overridden.
         */
        default void onResult(String url, int code) {
            onUploadFinished(url, code);
        }

        default void onUploadFinished(String url, int state) {
        }
    }

    public ActivityCyvaVoUploadBinding binding;
    public ImageView closeView;

    public ABServerTask serverTask;
    /** The same task under the name the retry listeners use. */
    public ABServerTask task;

    public String photoPath;
    public String sourcePath;
    public String srcImagePath;
    public String grayImagePath;
    public String resultImagePath;

    /** For the frame (VIP) path: the template, the project built from it and the frames. */
    public AnimateTemplateProject templateProject;
    public AnimateTemplate animateTemplate;
    public Project project;
    public final List<String> framePaths = new ArrayList<>();
    public final List<String> frameNames = new ArrayList<>();
    public String framesDir;
    public String oldPath;
    public String youngPath;
    public boolean requiresVip;

    public boolean launchEdit;
    public boolean uploaded;
    public Timer timer;
    public boolean paused;
    public boolean isPaused;
    public boolean pendingRetry;
    public boolean pendingError;
    public boolean needRetryUpload;
    public boolean needRetryDownload;
    public boolean deferredRetry;
    /**
     * Set once state 8 has opened the next screen, so a later refresh of state 8 only moves the
     * bar.
     */
    public boolean finished;
    /** The state whose step is running; a second refresh for it is ignored. -1 after a failure. */
    public int startedState = -1;
    public final long startTime = System.currentTimeMillis();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyva_vo_upload);
        // Built from views of the layout set just above, so setContentView must come first.
        binding = bindViews();
        binding.progressBar.setMax(100);
        closeView = findViewById(R.id.iv_cyvavo_upload_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        showHintAt(closeView, false);
        Intent intent = getIntent();
        photoPath = intent.getStringExtra("imagePath");
        sourcePath = intent.getStringExtra("sourcePath");
        // Example: with no "imagePath" the path falls back to "scaledUserSrcPath", then to
        // "sourcePath"; if the chosen file is missing the screen closes.
        if (TextUtils.isEmpty(photoPath)) {
            photoPath = intent.getStringExtra("scaledUserSrcPath");
        }
        if (TextUtils.isEmpty(photoPath)) {
            photoPath = sourcePath;
        }
        // An explicit isFromAlbum wins; without it launchEdit is read, and without either the edit
        // screen is opened.
        launchEdit = intent.getBooleanExtra("isFromAlbum", intent.getBooleanExtra("launchEdit", true));
        if (TextUtils.isEmpty(photoPath) || !new File(photoPath).exists()) {
            finish();
            return;
        }
        StatsLogger.logEvent("年龄渐变_上传页进入", "2.1");
        srcImagePath = photoPath;
        serverTask = new ABServerTask();
        // taskState 0 with startedState -1 lets the first refreshTask start the preparing step.
        serverTask.tt = TT_AGE;
        serverTask.realPhoto = new EvviToPhoto();
        serverTask.taskState = 0;
        task = serverTask;
        // Example: the bar starts at 0 and moves towards 66 in steps of 6.
        showProgress(0, 66, 320);
        refreshTask();
    }

    public ActivityCyvaVoUploadBinding bindViews() {
        return new ActivityCyvaVoUploadBinding(
                (RelativeLayout) findViewById(R.id.cyvavo_upload_root),
                (RelativeLayout) findViewById(R.id.cyvavo_upload_bottom),
                (ConstraintLayout) findViewById(R.id.cyvavo_upload_main),
                (ImageView) findViewById(R.id.cyvavo_upload_title_image),
                (ProgressBar) findViewById(R.id.cyvavo_upload_progress),
                (RelativeLayout) findViewById(R.id.cyvavo_upload_tp),
                (RelativeLayout) findViewById(R.id.cyvavo_upload_layout),
                (RelativeLayout) findViewById(R.id.cyvavo_upload_tips),
                (NativeAdTemplateView) findViewById(R.id.cyvavo_upload_ad),
                (TextView) findViewById(R.id.cyvavo_upload_title_text),
                (TextView) findViewById(R.id.cyvavo_upload_subtitle));
    }

    /** A new file for the picture that is uploaded. */
    public String createPhotoPath() {
        // Falls back to the internal cache when the external cache is unavailable, and names the
        // file by the current time in milliseconds.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File folder = new File(dir, "cyvavo");
        folder.mkdirs();
        return new File(folder, "upload_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** Runs the step of task.taskState on the UI thread. */
    public void continueUpload() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshTask();
            }
        });
    }

    /**
     * Runs the server step of task.taskState: 0 prepare the picture, 1 upload, 2 process,
     * 3 download, 8 open the next screen.
     */
    public void refreshTask() {
        // Called off the main looper, it re-posts itself through continueUpload so that everything
        // below runs on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            continueUpload();
            return;
        }
        // A state that has already started is ignored, which absorbs duplicate refreshes; a
        // finishing screen or a missing task also stops here.
        if (isFinishing() || isDestroyed() || task == null || task.taskState == startedState) {
            return;
        }
        // Recorded before the step starts, so a refresh while the step runs returns above.
        startedState = task.taskState;
        switch (task.taskState) {
            case 0:
                ThreadUtil.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Made only while grayImagePath is null, so a second pass does not rebuild
                        // it.
                        if (grayImagePath == null) {
                            grayImagePath = makeGrayImage(photoPath);
                        }
                        // Runs on this worker thread before the localPath check below, which
                        // depends on what it saved.
                        new SaveThumbnailTask(CyvaVoUploadActivity.this).run();
                        if (task.realPhoto.localPath == null || !new File(task.realPhoto.localPath).exists()) {
                            // The sample could not be saved: upload the picture itself
                            task.realPhoto.setUserPhoto(photoPath, 0);
                        }
                        new UploadLocalPathTask(CyvaVoUploadActivity.this).run();
                    }
                });
                break;
            case 1:
                upload();
                break;
            case 2:
                // Each step starts from the bar's current value: state 2 heads to 85, state 3 to
                // 95, and state 8 to 100.
                showProgress(binding.progressBar.getProgress(), 85, 320);
                commit();
                break;
            case 3:
                showProgress(binding.progressBar.getProgress(), 95, 200);
                download();
                break;
            case 8:
                showProgress(binding.progressBar.getProgress(), 100, 100);
                if (!finished) {
                    finished = true;
                    new OpenEditTask(this).run();
                }
                break;
            default:
                break;
        }
    }

    public void upload() {
        // uploadPath is used when it is set, otherwise localPath, and resourcePath records which
        // one was sent.
        final String path = !TextUtils.isEmpty(task.realPhoto.uploadPath) ? task.realPhoto.uploadPath : task.realPhoto.localPath;
        task.resourcePath = path;
        final UploadCallback callback = new UploadCompletionCallback(this, task, new UploadResultCallback(this));
        ServerManager.getInstance().uploadImageFile(path, new ServerManager.UploadFileCallback() {
            @Override
            public void uploadSuccess(String url) {
                task.zipUrl = url;
                // Code 1 marks success for UploadCompletionCallback; an upload error reports
                // status 4 instead.
                callback.onResult(url, 1);
            }

            @Override
            public void onError() {
                setUploadStatus(4);
            }
        });
    }

    public void commit() {
        final UploadResultCallback2 callback = new UploadResultCallback2(this);
        // Sends realPhoto.uploadUrl with TT_AGE. Success reports the result URL with code 1, and
        // an error reports null with code 0.
        ServerManager.getInstance().commitTask(task.realPhoto.uploadUrl, task.tt, new ServerManager.CommitTaskCallback() {
            @Override
            public void commitSuccess(String resultUrl) {
                callback.onCallback(resultUrl, 1);
            }

            @Override
            public void onError() {
                callback.onCallback(null, 0);
            }
        });
    }

    public void download() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // Results go to the cyvavo folder of the same cache directory that createPhotoPath uses.
        DownloadManager.getInstance().download(task.resultUrl, dir.getAbsolutePath() + "/cyvavo", null,
                new DownloadManager.DownloadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        task.resultPath = path;
                        // Setting 8 and then calling refreshTask moves on to the next screen;
                        // refreshTask re-posts to the UI thread if this callback runs on another
                        // thread.
                        task.taskState = 8;
                        refreshTask();
                    }

                    @Override
                    public void onFailure(int code) {
                        // A failed download reports status 5, the same error dialog used for a
                        // failed processing step.
                        showStatus(5);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    /** A grey copy of the picture for the edit screen; the picture itself when that fails. */
    public String makeGrayImage(String path) {
        try {
            Bitmap src = BitmapFactory.decodeFile(path);
            if (src == null) {
                return path;
            }
            // setSaturation(0) keeps only luminance, so drawing through this paint gives a grey
            // copy the same size as the source.
            Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(gray).drawBitmap(src, 0, 0, paint);
            src.recycle();
            // Example: a new name upload_<millis>.jpg becomes gray_<millis>.jpg in the same
            // folder.
            String out = createPhotoPath().replace("upload_", "gray_");
            boolean ok = app.edit.util.ImageUtils.saveBitmap(gray, out);
            gray.recycle();
            return ok ? out : path;
        } catch (Throwable e) {
            e.printStackTrace();
            return path;
        }
    }

    public void setUploadStatus(int status) {
        showStatus(status);
    }

    /**
     * 4 upload failed, 5 processing or download failed, 9 asks to leave or retry.
     */
    public void showStatus(int status) {
        // Resetting startedState lets the failed state run again on retry.
        startedState = -1;
        if (status == 4) {
            needRetryUpload = true;
            // Posted to the main thread with no delay, so the dialog appears after the current
            // work finishes.
            ThreadUtil.runDelayedOnMain(new ShowRetryDialogTask(this), 0L);
        } else if (status == 5) {
            needRetryDownload = true;
            ThreadUtil.runDelayedOnMain(new ShowErrorDialogTask(this), 0L);
        } else if (status == 9) {
            ThreadUtil.runDelayedOnMain(new ShowExitPromptTask(this), 0L);
        }
    }

    /** Moves the bar from progress towards target, one step per tick. */
    public void showProgress(int progress, int target, int interval) {
        // Example: 0 to 66 gives step 6 and 85 to 95 gives step 1; whenever the gap is under 10
        // the step floors at 1.
        int step = Math.max(1, (target - progress) / 10);
        runOnUiThread(new StartProgressTask(this, progress, target, step));
    }

    /** Retry after a failure: the failed step runs again. */
    public void retry() {
        needRetryUpload = false;
        needRetryDownload = false;
        // Only states 0 and 8 restart at the upload; a failed 1, 2 or 3 keeps its state. Example:
        // an upload failure leaves state 1, showStatus has already cleared startedState, and
        // refreshTask below uploads again.
        if (task.taskState == 0 || task.taskState == 8) {
            task.taskState = 1;
        }
        // The bar aims 20 points past its current value; for example, from 40 it heads for 60.
        showProgress(binding.progressBar.getProgress(), binding.progressBar.getProgress() + 20, 320);
        refreshTask();
    }

    public void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.upload_exit_title));
        dialog.setMessage(getString(R.string.upload_exit));
        dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog d, int which) {
                d.dismiss();
            }
        });
        dialog.setPositiveButton(getString(R.string.dlg_exit), new ExitConfirmListener(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it asks through the same exit dialog as the close
        // icon.
        showExitDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        isPaused = false;
        // At most one held dialog is shown per resume, in the order retry, error, exit prompt;
        // deferredRetry leads to the exit prompt.
        if (pendingRetry) {
            pendingRetry = false;
            ThreadUtil.runDelayedOnMain(new ShowRetryDialogTask(this), 0L);
        } else if (pendingError) {
            pendingError = false;
            ThreadUtil.runDelayedOnMain(new ShowErrorDialogTask(this), 0L);
        } else if (deferredRetry) {
            deferredRetry = false;
            ThreadUtil.runDelayedOnMain(new ShowExitPromptTask(this), 0L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and cleared so it does not tick after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
