/*
 * Runs two preparations side by side: building the template project and getting the user's picture
 * ready. Each one sets a volatile ready flag and then calls tryFinish on the main thread, so
 * whichever finishes second starts composition, and the finished flag stops composition from
 * running twice. The picture moves through serverTask.taskState from 1 to 3. ServerManager
 * callbacks and a DownloadManager download drive it, and nextStep advances the progress bar and
 * re-enters advanceTaskState. When a step fails, the matching failed flag is set and a dialog
 * opens; its retry button restarts only the part that stalled.
 */
package com.calvinia.cartoon.feature.privivia;

import android.content.Intent;
import android.os.Bundle;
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
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.databinding.ActivityEditAnimUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.TemplateLayer;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import animate.template.AnimateProjectLoader;
import animate.template.AnimateTemplate;
import animate.template.AnimateTemplateProject;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import app.dialog.AlertDialog;
import app.dialog.ConfirmDialog;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.privivia.ApplyArtStyleRunnable;
import app.privivia.DismissListener;
import app.privivia.ExitDialogListener3;
import app.privivia.StatusTextUpdater;
import app.privivia.UploadFileRunnable;
import app.privivia.UploadZipAddRunnable;
import app.privivia.UploadProgressStartTask;
import app.util.DownloadManager;
import app.util.ThreadUtil;
import core.data.BitmapProcessor;
import lightcone.com.pack.bean.CartoonGroup;

/**
 * 动态模板的上传处理页：同时做两件事——准备模板（下载 / 解压 animate 模板包并建好工程），
 * 和处理用户照片（有卡通组时经服务器上传、处理、下载结果，否则直接用人脸图）。
 * 两者都好了以后把照片抠图放进模板的用户图层，带着工程进入 PriviViaActivity。
 *
 * Extras (from face recognition): "sourcePath", "imagePath" (the face picture), "userSrcPath",
 * "scaledUserSrcPath". The template is SelectedTemplate.instance.animateItem.
 */
public class PriviViaUploadActivity extends BaseActivity {

    public static final String TAG = "PriviViaUploadActivity";
    /** Progress bar is 0..1000. */
    public static final int PROGRESS_MAX = 1000;

    /**
     * Built by bindViews in onCreate; the progress bar it holds is read back by every progress
     * step.
     */
    public ActivityEditAnimUploadBinding binding;
    public ImageView closeView;

    /**
     * Read from SelectedTemplate rather than the intent; when it is null onCreate leaves straight
     * away.
     */
    public AnimateItem animateItem;
    /**
     * A new object on every startTemplateTask call, so a retry after a failed download starts from
     * a fresh download state.
     */
    public AnimateTemplateProject templateProject;
    /** The same template project under the name some callers use. */
    public AnimateTemplateProject template;
    /**
     * Looked up by animateItem.id in buildProject; its templateLayers and animateParams are
     * indexed alongside the built project's layers through layerIndex.
     */
    public AnimateTemplate animateTemplate;
    /**
     * Assigned only after the user-layer flags are copied in, then passed to the editor as the
     * "project" extra.
     */
    public Project project;
    public List<TemplateLayer> templateLayers;
    /** Index of the user picture layer, -1 when the template has none. */
    public int layerIndex = -1;

    public String sourcePath;
    /** The face picture, then the processed picture once it is back: ApplyArtStyleRunnable puts it into the user layer. */
    public String imagePath;
    public String userSrcPath;
    public String scaledUserSrcPath;
    /** Set by ArtStyleResultCallback: the picture is in the user layer. */
    public boolean composed;

    /**
     * Stays null when cartoonGroupId is 0 or the lookup finds nothing; null means the picture
     * skips the server.
     */
    public CartoonGroup cartoonGroup;
    /**
     * taskState values used here: 1 upload, 2 process, 3 download, 8 done; a failed step leaves
     * the state unchanged so retry repeats it.
     */
    public ServerTask serverTask;
    /** The same task under the names the file-registering runnables read. */
    public ServerTask pendingTask;
    public ServerTask resultInfo;

    public Timer loadingTimer;
    /**
     * Drives the status text every 2 s; cancelled in cancelTimers.
     */
    public Timer progressTimer;

    /**
     * Volatile because buildProject writes it on an executor thread while tryFinish reads it on
     * the main thread.
     */
    public volatile boolean templateReady;
    public volatile boolean pictureReady;
    public boolean isUploaded;
    public boolean isProcessed;
    public boolean isDownloaded;
    /**
     * Cleared by retry; a fresh failure sets each again.
     */
    public boolean uploadFailed;
    public boolean processFailed;
    /**
     * Shared by the template download and the result download; retry checks
     * templateProject.downloadState to tell which one failed.
     */
    public boolean downloadFailed;
    /**
     * Set when a failure dialog opens and cleared only by its retry button.
     */
    public boolean dialogShowing;
    /** Leaving was asked while a dialog was open. */
    public boolean pendingFinish;
    /**
     * True between onPause and onResume; while it is set the exit dialog is deferred.
     */
    public boolean inBackground;
    public boolean pendingExitDialog;
    /**
     * Set when composition starts and cleared again if it fails, so a later tryFinish can try once
     * more.
     */
    public boolean finished;
    public final long startTime = System.currentTimeMillis();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_anim_upload);
        binding = bindViews();
        // The close icon asks for confirmation through the same dialog as the back key.
        closeView = findViewById(R.id.iv_upload_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        showHintAt(closeView, false);
        animateItem = SelectedTemplate.instance.animateItem;
        Intent intent = getIntent();
        sourcePath = intent.getStringExtra("sourcePath");
        imagePath = intent.getStringExtra("imagePath");
        userSrcPath = intent.getStringExtra("userSrcPath");
        scaledUserSrcPath = intent.getStringExtra("scaledUserSrcPath");
        // With no face picture in the intent, the scaled user source is used if present, else
        // sourcePath; for example, an empty imagePath and empty scaledUserSrcPath give sourcePath.
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = !TextUtils.isEmpty(scaledUserSrcPath) ? scaledUserSrcPath : sourcePath;
        }
        // Both tracks depend on a template and a readable picture, so either one missing ends the
        // page before any work starts.
        if (animateItem == null || TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            // toast "load error" and leave
            new app.privivia.PriviViaFinishRunnable(this).run();
            return;
        }
        StatsLogger.logTemplateEvent("动态模板编辑页_上传", "1.7");
        // The status timer starts first so the stage text shows at once; the bar then climbs from
        // 0 toward 300 by 30 per tick while both tracks run.
        startProgressTimer();
        postProgress(0, 300, 30);
        startTemplateTask();
        startPictureTask();
    }

    /**
     * The arguments are positional, so their order has to follow the binding constructor's
     * parameter order.
     */
    public ActivityEditAnimUploadBinding bindViews() {
        return new ActivityEditAnimUploadBinding(
                (RelativeLayout) findViewById(R.id.anim_upload_root),
                (RelativeLayout) findViewById(R.id.anim_upload_bottom),
                (ConstraintLayout) findViewById(R.id.anim_upload_main),
                (ImageView) findViewById(R.id.anim_upload_title_image),
                (ProgressBar) findViewById(R.id.anim_upload_progress),
                (RelativeLayout) findViewById(R.id.anim_upload_tp),
                (RelativeLayout) findViewById(R.id.anim_upload_layout),
                (RelativeLayout) findViewById(R.id.anim_upload_tips),
                (NativeAdTemplateView) findViewById(R.id.anim_upload_ad),
                (TextView) findViewById(R.id.anim_upload_title_text),
                (TextView) findViewById(R.id.anim_upload_subtitle));
    }

    // ------------------------------------------------------------------ template

    /**
     * Downloads (or unzips) the template pack and builds the project, off the main thread.
     */
    public void startTemplateTask() {
        // template aliases the same object for code that reads it under that name.
        templateProject = new AnimateTemplateProject(animateItem.projectName);
        template = templateProject;
        // prepareTemplate is called off the main thread; its callback can report several states,
        // and only SUCCESS and FAIL are acted on.
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                AnimateProjectLoader.instance.prepareTemplate(templateProject, new DownloadHelper.ProgressCallback() {
                    @Override
                    public void update(String src, long progress, long total, DownloadState state) {
                        // Building is handed to its own executor task rather than run inside the
                        // download callback.
                        if (state == DownloadState.SUCCESS) {
                            ThreadUtil.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    buildProject();
                                }
                            });
                        } else if (state == DownloadState.FAIL) {
                            // Marking FAIL lets retry recognise that the template download, not
                            // the result download, failed and restart it.
                            templateProject.downloadState = DownloadState.FAIL;
                            downloadFailed = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showFailDialog(getString(R.string.download_fail), true);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns the downloaded template pack into a Project and records which layer takes the user's
     * picture; it runs on an executor thread.
     */
    public void buildProject() {
        Project built = null;
        try {
            // The state is set to SUCCESS before building, so a later retry does not restart the
            // download.
            templateProject.downloadState = DownloadState.SUCCESS;
            animateTemplate = templateProject.getAnimateTemplate(animateItem.id);
            if (animateTemplate != null) {
                built = AnimateProjectLoader.instance.buildProject(Boolean.FALSE, templateProject, animateTemplate);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (built == null || animateTemplate == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This failure cannot be retried: the dialog has only the exit button.
                    showFailDialog(getString(R.string.privivia_load_failed), false);
                }
            });
            return;
        }
        templateLayers = animateTemplate.templateLayers;
        // Pairs layers by position and stops at the shorter list; for example, 5 template layers
        // and 4 built layers copy flags for indices 0..3 only.
        int count = Math.min(templateLayers.size(), built.layers.size());
        for (int i = 0; i < count; i++) {
            Layer layer = built.layers.get(i);
            TemplateLayer templateLayer = templateLayers.get(i);
            layer.canMove = templateLayer.canMove;
            layer.isUserPicture = templateLayer.isUserPicture;
            // Only the first user-picture layer counts: for layers [background, user, user],
            // layerIndex becomes 1.
            if (layer.isUserPicture && layerIndex == -1) {
                layerIndex = i;
            }
        }
        project = built;
        // Written last, after project and layerIndex, so a thread that sees the volatile true also
        // sees those values.
        templateReady = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Jumps the bar to at least 400 and aims at 900 if the picture is already ready,
                // else at 600; for example, a bar at 250 with the picture pending runs 400 to 600.
                postProgress(Math.max(binding.progressBar.getProgress(), 400), pictureReady ? 900 : 600, 20);
                tryFinish();
            }
        });
    }

    // ------------------------------------------------------------------ picture

    /**
     * With a cartoon group the picture goes through the server (upload, process, download);
     * otherwise the face picture is used as it is.
     */
    public void startPictureTask() {
        cartoonGroup = animateItem.cartoonGroupId == 0 ? null
                : BitmapProcessor.instance.getCartoonGroup(animateItem.cartoonGroupId);
        // Without a group, all three server steps count as done and the face picture goes straight
        // to onPictureReady; tryFinish then waits for the template.
        if (cartoonGroup == null) {
            isUploaded = true;
            isProcessed = true;
            isDownloaded = true;
            onPictureReady(imagePath);
            return;
        }
        // The task starts at state 1 with the face picture as its resource and the group's
        // cartoonType as tt.
        serverTask = new ServerTask();
        serverTask.tt = cartoonGroup.cartoonType;
        serverTask.resourcePath = imagePath;
        serverTask.taskState = 1;
        // All three fields point to the one task, so updates through any name are seen by the
        // others.
        pendingTask = serverTask;
        resultInfo = serverTask;
        advanceTaskState();
    }

    /**
     * Runs the server step of serverTask.taskState: 1 upload, 2 process, 3 download.
     */
    public void advanceTaskState() {
        // Callbacks that arrive after leaving the page start no further server work.
        if (isFinishing() || isDestroyed() || serverTask == null) {
            return;
        }
        int state = serverTask.taskState;
        if (state == 1) {
            ServerManager.getInstance().uploadImageFile(serverTask.resourcePath, new PriviViaUploadCallback(this));
        } else if (state == 2) {
            ServerManager.getInstance().commitTask(serverTask.zipUrl, serverTask.tt, new UploadCallback(this));
        } else if (state == 3) {
            // Falls back to the internal cache when external storage has no cache dir; results go
            // in a "picture" subfolder.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            String targetDir = dir.getAbsolutePath() + "/picture";
            DownloadManager.getInstance().download(serverTask.resultUrl, targetDir, null, new DownloadManager.DownloadCallback() {
                @Override
                public void onSuccess(String path) {
                    serverTask.resultPath = path;
                    // State 8 is past every branch above, so a later advanceTaskState call does
                    // nothing.
                    serverTask.taskState = 8;
                    isDownloaded = true;
                    onPictureReady(path);
                }

                @Override
                public void onFailure(int code) {
                    downloadFailed = true;
                    // Code 9 is not 4 or 5, so onTaskFailed shows the download_fail message;
                    // taskState stays 3 and retry downloads again.
                    onTaskFailed(9);
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }
    }

    /**
     * Server callbacks can call this from any thread; the work is moved to the main thread before
     * touching the bar or starting the next step.
     */
    void nextStep(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Starts the bar 150 below the step's target unless it is already higher:
                // nextStep(500) with the bar at 300 runs 350 to 500, and with the bar at 420 it
                // runs 420 to 500.
                postProgress(Math.max(binding.progressBar.getProgress(), progress - 150), progress, 20);
                advanceTaskState();
            }
        });
    }

    public void onPictureReady(String path) {
        // The path is replaced before the flag is set, so composition reads the processed picture
        // rather than the face picture.
        imagePath = path;
        pictureReady = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tryFinish();
            }
        });
    }

    /**
     * 4 upload, 5 process, 9 download: asks to retry the failed step or leave.
     */
    public void onTaskFailed(final int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StatsLogger.logTemplateEvent("动态模板编辑页_loading_失败", "1.7");
                // 4 maps to upload, 5 to process, and any other code to the download message; the
                // dialog always offers retry.
                String message = code == 4 ? getString(R.string.privivia_upload_failed)
                        : code == 5 ? getString(R.string.privivia_process_failed)
                        : getString(R.string.download_fail);
                showFailDialog(message, true);
            }
        });
    }

    public void showFailDialog(String message, final boolean canRetry) {
        // No dialog once the activity is leaving, since showing one then would fail.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dialogShowing = true;
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitleText(getString(R.string.dialog_title));
        dialog.setMessageText(message);
        // The exit button goes to the same ExitDialogListener3 as the exit confirmation.
        dialog.setLeftButton(getString(R.string.download_exit), new ExitDialogListener3(this));
        if (canRetry) {
            dialog.setRightButton(getString(R.string.download_retry), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(ConfirmDialog d, int which) {
                    d.dismiss();
                    dialogShowing = false;
                    retry();
                }
            });
        }
        dialog.show();
    }

    /**
     * Resumes whatever stalled: the template download, the picture step at its saved taskState, or
     * both.
     */
    public void retry() {
        uploadFailed = false;
        processFailed = false;
        // The template task restarts only after a template download failure; a failed result
        // download leaves the template alone.
        if (downloadFailed && !templateReady && (templateProject == null || templateProject.downloadState == DownloadState.FAIL)) {
            downloadFailed = false;
            startTemplateTask();
        }
        // Cleared whichever download failed, after the check above has used it.
        downloadFailed = false;
        if (!pictureReady && serverTask != null) {
            // Nudges the bar up 100 from where it stopped, then repeats the saved step; for
            // example, a failed upload leaves taskState at 1, so the upload runs again.
            postProgress(binding.progressBar.getProgress(), binding.progressBar.getProgress() + 100, 20);
            advanceTaskState();
        }
    }

    // ------------------------------------------------------------------ compose and open

    /**
     * When both the project and the picture are ready: cuts out the person, puts the picture into
     * the user layer and opens the editor.
     */
    public void tryFinish() {
        // Called by both tracks; it returns until both are ready, and also when composition has
        // already started.
        if (!templateReady || !pictureReady || finished || isFinishing() || isDestroyed()) {
            return;
        }
        // Set before the worker starts, so the second caller returns at the check above.
        finished = true;
        postProgress(binding.progressBar.getProgress(), 950, 30);
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Composition runs on an executor thread; only the result comes back to the main
                // thread.
                final boolean ok = composeUserLayer();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (ok) {
                            openEditor();
                        } else {
                            // Clearing the flag lets a later tryFinish try again; this dialog has
                            // no retry button.
                            finished = false;
                            showFailDialog(getString(R.string.generate_failed), false);
                        }
                    }
                });
            }
        });
    }

    public boolean composeUserLayer() {
        if (layerIndex < 0) {
            // A template without a user layer is shown as it is
            return true;
        }
        // Lays out the user layer by the template's scaleType and applies its art style; the picture
        // lands in the layer through ArtStyleResultCallback
        composed = false;
        // The runnable is run directly on this thread, and composed was cleared first, so only a
        // result set before run returns counts and a true from an earlier try cannot pass.
        new ApplyArtStyleRunnable(this, animateTemplate.animateParams.get(layerIndex)).run();
        return composed;
    }

    public void openEditor() {
        // Fills the bar and stops the timers before leaving; finish keeps this page out of the
        // back stack.
        binding.progressBar.setProgress(PROGRESS_MAX);
        cancelTimers();
        StatsLogger.logTemplateEvent("动态模板编辑页_loading_成功", "1.7");
        Intent intent = new Intent(this, PriviViaActivity.class);
        intent.putExtra("project", project);
        intent.putExtra("hasGetReward", false);
        startActivity(intent);
        finish();
    }

    // ------------------------------------------------------------------ progress and exit

    /**
     * Moves the bar to start, then up by step every second until target.
     */
    public void postProgress(int start, int target, int step) {
        // The target is capped at PROGRESS_MAX, so a target of 1100 stops at 1000; with a delay of
        // 0 the task is simply posted to the main thread.
        ThreadUtil.runDelayedOnMain(new UploadProgressStartTask(this, start, Math.min(target, PROGRESS_MAX), step), 0L);
    }

    /**
     * Every 2 s shows the current stage and one of three tips (StatusTimerTask).
     */
    public void startProgressTimer() {
        // Cancels any earlier timer so only one ever ticks; the first tick runs at once, then
        // every 2000 ms.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new StatusTimerTask(this), 0, 2000);
    }

    /**
     * One tick of the status text: StatusTextUpdater on the main thread sets the stage label and
     * the tip for the tick count.
     */
    public static class StatusTimerTask extends TimerTask {
        public final PriviViaUploadActivity activity;
        /** Ticks so far, shared with the updater. */
        public final int[] ticks = new int[]{0};

        public StatusTimerTask(PriviViaUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The timer keeps firing until cancelled, so ticks during finishing are dropped.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Each update gets its own one-element array with the count from before the increment:
            // the first tick passes 0, the next 1.
            activity.runOnUiThread(new StatusTextUpdater(this, new int[]{ticks[0]++}));
        }
    }

    /**
     * Called from openEditor and onDestroy.
     */
    public void cancelTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (loadingTimer != null) {
            loadingTimer.cancel();
        }
    }

    public void showExitDialog() {
        // A dialog asked for while paused is shown when the page returns, in onResume.
        if (inBackground) {
            pendingExitDialog = true;
            return;
        }
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitleText(getString(R.string.dialog_title));
        dialog.setMessageText(getString(R.string.upload_exit));
        // Cancel only closes the dialog; confirm goes to the same exit listener as the failure
        // dialog.
        dialog.setLeftButton(getString(R.string.cancel), DismissListener.INSTANCE);
        dialog.setRightButton(getString(R.string.confirm), new ExitDialogListener3(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always asks first.
        showExitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
        // Shows the deferred exit dialog once and clears the request.
        if (pendingExitDialog) {
            pendingExitDialog = false;
            showExitDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
    }

    @Override
    public void onDestroy() {
        // Stops the timer thread so no tick reaches a destroyed activity.
        cancelTimers();
        super.onDestroy();
    }

    /**
     * Upload of the picture: keeps the uploaded file's url (registered for deletion) and goes on
     * to processing.
     */
    public static class PriviViaUploadCallback implements ServerManager.UploadFileCallback {
        public final PriviViaUploadActivity outer;

        public PriviViaUploadCallback(PriviViaUploadActivity outer) {
            this.outer = outer;
        }

        @Override
        public void uploadSuccess(String url) {
            // The uploaded file's url becomes the input of the commit in state 2; the state is set
            // before nextStep so advanceTaskState runs the commit.
            outer.serverTask.zipUrl = url;
            outer.serverTask.taskState = 2;
            outer.isUploaded = true;
            ThreadUtil.runDelayedOnMain(new UploadZipAddRunnable(this), 0L);
            // Target 500 for the processing stage.
            outer.nextStep(500);
        }

        @Override
        public void onError() {
            outer.uploadFailed = true;
            // taskState stays 1, so retry uploads again.
            outer.onTaskFailed(4);
        }
    }

    /**
     * Processing on the server: keeps the result url (registered for deletion) and goes on to
     * the download.
     */
    public static class UploadCallback implements ServerManager.CommitTaskCallback {
        public final PriviViaUploadActivity activity;

        public UploadCallback(PriviViaUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void commitSuccess(String url) {
            // The result url is what state 3 downloads.
            activity.serverTask.resultUrl = url;
            activity.serverTask.taskState = 3;
            activity.isProcessed = true;
            ThreadUtil.runDelayedOnMain(new UploadFileRunnable(this), 0L);
            // Target 700 for the download stage.
            activity.nextStep(700);
        }

        @Override
        public void onError() {
            activity.processFailed = true;
            // taskState stays 2, so retry commits again with the same zipUrl.
            activity.onTaskFailed(5);
        }
    }
}
