/*
 * Turns a face photo and a personality type picture into a server-generated result through a state
 * machine on task.taskState. Each step ends by advancing the state and calling nextStep again. The
 * steps are: photos are prepared in the background, both are uploaded one after the other, the
 * task is committed to get a result URL, and the result is downloaded. Finally
 * GenerateResultRunnable builds the result page intent. Any failure goes through showError, which
 * sets failed so nextStep stops until the user retries. Two timers drive the progress bar and
 * status label, and onDestroy stops them along with any native ad.
 */
package com.calvinia.cartoon.feature.personality;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import com.calvinia.cartoon.databinding.ActivityPersonalityUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.server.ServerManager;
import com.google.android.gms.ads.nativead.NativeAd;

import app.dialog.ConfirmDialog;
import app.edit.util.ImageUtils;
import app.evvito.callback.ABServerManager;
import app.personality.BitmapSetRunnable;
import app.personality.CommitCallbackImpl;
import app.personality.ConfirmExitClickListener;
import app.personality.ConfirmRetryListener;
import app.personality.DelayedProgressTimerTask;
import app.personality.DialogFinishActivityListener;
import app.personality.GenerateCallback;
import app.personality.GenerateResultRunnable;
import app.personality.PersonalityData;
import app.personality.PreparePhotosRunnable;
import app.personality.TaskCallback;
import app.personality.TickTimerTask;
import app.personality.UploadCallbackImpl;
import app.personality.UploadResultListener;
import app.util.DownloadManager;
import app.util.ThreadUtil;
import lightcone.com.pack.bean.CartoonCallback;

import java.io.File;
import java.util.Timer;
import java.util.UUID;

/**
 * 九型人格：上传照片和类型图，服务器生成后下载结果，合成结果图再去结果页。
 * <p>
 * Extras in: "imagePath" (face photo from face recognition), "sourcePath" (the original photo).
 * task.taskState: 0 photos not ready, 1 prepared, 2 uploaded, 3 committed (resultUrl known),
 * 4 result downloaded.
 */
public class EditPersonalityUploadActivity extends BaseActivity {

    /** Upload result of one picture; the two callbacks stand for the two upload stages. */
    public interface UploadCallback {
        /**
         * Both methods default to doing nothing, so an implementation only overrides the stage it
         * cares about.
         */
        default void onUploaded(String path, String url, int status) {
        }

        default void onUploadResult(String photoUploadUrl, String modelUploadUrl, int result) {
        }
    }

    /** The views of activity_personality_upload.xml the page drives. */
    public static class Views {
        /**
         * Built by hand from findViewById on the inflated layout. progressBar and progressView
         * point to the same bar.
         */
        public final ActivityPersonalityUploadBinding base;
        public final RelativeLayout rootView;
        public final ImageView previewImage;
        public final NativeAdTemplateView nativeAdView;
        public final ConstraintLayout adContainer;
        public final View topBar;
        public final ProgressBar progressBar;
        public final ProgressBar progressView;
        public final TextView statusText;
        public final ImageView backButton;

        public Views(View root) {
            base = new ActivityPersonalityUploadBinding((RelativeLayout) root,
                    (RelativeLayout) root.findViewById(R.id.bottom_layout),
                    (ConstraintLayout) root.findViewById(R.id.constraint_container),
                    (ImageView) root.findViewById(R.id.preview_image), (ImageView) root.findViewById(R.id.upload_image),
                    (ProgressBar) root.findViewById(R.id.upload_progress_bar),
                    (RelativeLayout) root.findViewById(R.id.footer_layout),
                    (RelativeLayout) root.findViewById(R.id.preview_layout),
                    (RelativeLayout) root.findViewById(R.id.tools_layout),
                    (RelativeLayout) root.findViewById(R.id.upload_layout),
                    (NativeAdTemplateView) root.findViewById(R.id.native_ad_view),
                    (TextView) root.findViewById(R.id.tip_text), (TextView) root.findViewById(R.id.title_text));
            rootView = base.rootView;
            previewImage = base.previewImage;
            nativeAdView = base.nativeAdView;
            adContainer = base.constraintContainer;
            topBar = base.toolsLayout;
            progressBar = base.uploadProgressBar;
            progressView = base.uploadProgressBar;
            statusText = base.tipText;
            backButton = base.uploadImage;
        }
    }

    public Views binding;

    public ABServerTask task;
    /** same object as task */
    public ABServerTask serverTask;

    public String originalPath;
    /** face photo, later the server's result */
    public String photoPath;
    /** the type picture */
    public String modelPath;
    public String typeImagePath;
    /** path of the final result picture handed to the result page */
    public String project;
    public String cacheDir;

    public Bitmap previewBitmap;
    public Matrix previewMatrix = new Matrix();
    public Bitmap faceBitmap;

    public Timer progressTimer;
    public Timer statusTimer;
    /**
     * These three flags choose the label that refreshUi shows.
     */
    public boolean photoUploaded;
    public boolean modelUploaded;
    public boolean resultGenerated;
    public boolean taskCommitted;
    /**
     * While true, nextStep does nothing. The retry button clears it before retrying.
     */
    public boolean failed;

    public NativeAd nativeAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_personality_upload, null, false);
        binding = new Views(root);
        setContentView(root);
        // The bar runs on a 0-1000 scale, which the progress tasks use.
        binding.progressBar.setMax(1000);
        binding.adContainer.setVisibility(View.GONE);
        binding.backButton.setOnClickListener(new ConfirmExitClickListener(this));

        Intent intent = getIntent();
        photoPath = intent.getStringExtra("imagePath");
        originalPath = intent.getStringExtra("sourcePath");
        // When no source photo is passed, the face photo stands in as the original.
        if (TextUtils.isEmpty(originalPath)) {
            originalPath = photoPath;
        }
        File dir = new File(getCacheDir(), "personality");
        dir.mkdirs();
        cacheDir = dir.getAbsolutePath();

        task = new ABServerTask();
        task.realPhoto = new EvviToPhoto();
        task.modelPhoto = new EvviToPhoto();
        serverTask = task;

        // Fails with code 1 before any timer starts. taskState is still 0, so the dialog offers no
        // retry.
        if (TextUtils.isEmpty(photoPath) || !new File(photoPath).exists()) {
            showError(1);
            return;
        }
        startStatusTimer();
        startProgressTimer(0, 66, 320);
        // The bitmap is decoded off the main thread, and fitPreview is then called back on the UI
        // thread.
        ThreadUtil.executor.execute(() -> {
            previewBitmap = ImageUtils.loadBitmap(photoPath, 1080, 1080);
            faceBitmap = previewBitmap;
            runOnUiThread(this::fitPreview);
        });
    }

    /** Centers the preview inside its view, then BitmapSetRunnable shows it and starts the work. */
    public void fitPreview() {
        // A failed decode stops here with error code 1.
        if (previewBitmap == null) {
            showError(1);
            return;
        }
        binding.previewImage.setScaleType(ImageView.ScaleType.MATRIX);
        // Posted so the view has been laid out and reports its real width and height.
        binding.previewImage.post(() -> {
            int vw = binding.previewImage.getWidth();
            int vh = binding.previewImage.getHeight();
            previewMatrix.reset();
            if (vw > 0 && vh > 0) {
                // Fit-center: the smaller scale keeps the whole bitmap visible, then the leftover
                // space is split evenly. For example, a 1080x1080 bitmap in a 1080x1440 view gets
                // scale 1 and a downward shift of 180px.
                float scale = Math.min(vw * 1f / previewBitmap.getWidth(), vh * 1f / previewBitmap.getHeight());
                previewMatrix.postScale(scale, scale);
                previewMatrix.postTranslate((vw - previewBitmap.getWidth() * scale) / 2f,
                        (vh - previewBitmap.getHeight() * scale) / 2f);
            }
            new BitmapSetRunnable(this).run();
        });
    }

    public String newUserPhotoPath() {
        // A random UUID keeps each new file from overwriting an earlier one in the shared cache
        // folder.
        return cacheDir + File.separator + "user_" + UUID.randomUUID() + ".jpg";
    }

    public String createLocalPath() {
        return cacheDir + File.separator + "model_" + UUID.randomUUID() + ".jpg";
    }

    /**
     * Runs the step that follows the task's state.
     */
    public void nextStep() {
        // The step is skipped once the screen is closing or a failure is pending, so late
        // callbacks cannot restart the flow.
        if (isFinishing() || isDestroyed() || failed) {
            return;
        }
        switch (task.taskState) {
            case 0:
                // Photo preparation runs on the background executor, not on the calling thread.
                ThreadUtil.executor.execute(new PreparePhotosRunnable(this));
                break;
            case 1:
                uploadPhotos(new UploadResultListener(this));
                break;
            case 2:
                commitTask(new TaskCallback(this));
                break;
            case 3:
                downloadResult(new CartoonCallback() {
                    @Override
                    public void onCallback(Object result, int resultCode) {
                        if (resultCode == 1) {
                            // From here on, photoPath holds the downloaded result rather than the
                            // face photo.
                            photoPath = (String) result;
                            task.resultPath = photoPath;
                            task.taskState = 4;
                            nextStep();
                        } else {
                            showError(9);
                        }
                    }
                });
                break;
            default:
                // Covers state 4 and any other value not handled above.
                modelPath = typeImagePath;
                Intent intent = new Intent(this, PersonalityResultActivity.class);
                intent.putExtra("typeIndex", PersonalityData.getInstance().typeIndex);
                // project is set before the runnable starts, so it sees the result path.
                project = photoPath;
                ThreadUtil.executor.execute(new GenerateResultRunnable(this, intent));
                break;
        }
    }

    /** Uploads the user photo, then the type picture, through the app server. */
    public void uploadPhotos(final UploadCallback callback) {
        // An upload path, when set, takes precedence over the local file.
        final String realPath = task.realPhoto.uploadPath != null ? task.realPhoto.uploadPath : task.realPhoto.localPath;
        final String modelLocal = task.modelPhoto.uploadPath != null ? task.modelPhoto.uploadPath : task.modelPhoto.localPath;
        // The type picture is uploaded only after the user photo succeeds. A first failure reports
        // (null, null, 0); a second failure reports the user photo URL with (null, 0). Each
        // outcome reaches the caller on the UI thread.
        ABServerManager.Holder.instance.uploadRawImage(realPath, new ABServerManager.UploadCallback() {
            @Override
            public void uploadSuccess(final String realUrl) {
                task.realPhoto.isUploaded = true;
                photoUploaded = true;
                UploadCallback done = new UploadCallback() {
                    @Override
                    public void onUploaded(String path, String url, int status) {
                        runOnUiThread(() -> callback.onUploadResult(realUrl, url, status));
                    }
                };
                ABServerManager.Holder.instance.uploadRawImage(modelLocal, new ABServerManager.UploadCallback() {
                    @Override
                    public void uploadSuccess(String url) {
                        new UploadCallbackImpl(EditPersonalityUploadActivity.this, task, done, modelLocal).onUploaded(modelLocal, url, 1);
                    }

                    @Override
                    public void onError() {
                        runOnUiThread(() -> callback.onUploadResult(realUrl, null, 0));
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(() -> callback.onUploadResult(null, null, 0));
            }
        });
    }

    /** Commits the personality task; the callback gets the result URL with code 1. */
    public void commitTask(final CartoonCallback callback) {
        final CommitCallbackImpl commitCallback = new CommitCallbackImpl(this, callback);
        // The chosen type index is stored on the task before commit so it is sent with the
        // request.
        task.styleId = PersonalityData.getInstance().typeIndex;
        ABServerManager.Holder.instance.commit("personality", task, new ServerManager.CommitTaskCallback() {
            @Override
            public void commitSuccess(String resultUrl) {
                // Both outcomes are passed to the UI thread before the commit callback runs.
                runOnUiThread(() -> commitCallback.commitSuccess(resultUrl));
            }

            @Override
            public void onError() {
                runOnUiThread(commitCallback::onError);
            }
        });
    }

    /** Downloads task.resultUrl into the cache folder. */
    public void downloadResult(CartoonCallback callback) {
        // An empty result URL is reported as error 9, the same code used when the download fails.
        if (TextUtils.isEmpty(task.resultUrl)) {
            showError(9);
            return;
        }
        // A timestamped name keeps each result separate from earlier ones in the cache folder.
        String name = "result_" + System.currentTimeMillis() + ".jpg";
        DownloadManager.getInstance().download(task.resultUrl, cacheDir, name, new GenerateCallback(this, callback));
    }

    /** Hook run when the task was accepted by the server. */
    public static void onTaskCommitted(EditPersonalityUploadActivity activity) {
        refreshStatus(activity);
    }

    /** Shows the label of the current stage at once. */
    public static void refreshStatus(EditPersonalityUploadActivity activity) {
        activity.runOnUiThread(activity::refreshUi);
    }

    public void refreshUi() {
        // The labels follow stage order. Once all three flags are true, the last label stays as it
        // is.
        if (!photoUploaded) {
            binding.statusText.setText(R.string.label_upload_photo);
        } else if (!modelUploaded) {
            binding.statusText.setText(R.string.label_model_result);
        } else if (!resultGenerated) {
            binding.statusText.setText(R.string.label_generate_avatar);
        }
    }

    public void startStatusTimer() {
        // Any earlier timer is cancelled so two tickers never update the label at once.
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        statusTimer = new Timer();
        statusTimer.schedule(new TickTimerTask(this, new int[1]), 0L, 1000L);
    }

    /** Moves the bar to progress now, then by step every second up to target. */
    public void startProgressTimer(int progress, int step, int target) {
        // Scheduled with zero delay on the main thread.
        ThreadUtil.runDelayedOnMain(new DelayedProgressTimerTask(this, progress, target, step), 0L);
    }

    public void startProgress(int progress, int step, int target) {
        startProgressTimer(progress, step, target);
    }

    public void onTaskFailed(int code) {
        showError(code);
    }

    /** Stops the timers and offers retry (for server steps) or leaving. */
    public void showError(final int code) {
        // Callers on any thread are rerouted, so the dialog is always built on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showError(code));
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Only the progress timer is cancelled here; the status timer keeps running until
        // onDestroy.
        failed = true;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.personality_error_tip, code));
        dialog.setNegativeButton(getString(R.string.label_cancel), new DialogFinishActivityListener(this));
        // Retry is offered only once photos are prepared (state 1 or later). Earlier failures
        // offer only cancel.
        if (task != null && task.taskState >= 1) {
            dialog.setPositiveButton(getString(R.string.personality_retry), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onClick(ConfirmDialog d, int which) {
                    // failed is cleared first, otherwise the nextStep call made by the retry would
                    // return at once.
                    failed = false;
                    new ConfirmRetryListener(EditPersonalityUploadActivity.this).onClick(d, which);
                }
            });
        }
        dialog.show();
    }

    public void onAdLoadFailed(boolean hide, boolean retry) {
        // Only the hide flag is used: true hides the ad container.
        if (hide) {
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same exit confirmation as the on-screen back
        // button.
        new ConfirmExitClickListener(this).onClick(binding.backButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled and the native ad is destroyed so nothing runs or holds
        // resources after the screen is gone.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
