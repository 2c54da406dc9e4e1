/*
 * Runs the face-blend adjust screen. It loads a task project from the intent extras, closes at
 * once when the current task has no result file, and shows the current ABServerTask's result, both
 * photos and the face and style values. taskModel keeps the task history and a cache of finished
 * tasks; runTask reuses a cached task whose photos and values match, and otherwise sends a copy
 * with the new values to EvviToUploadActivity, whose answer comes back through uploadLauncher.
 * Undo, redo and cache hits each reset EvviToSession and call init. Done makes compare images, or
 * reuses ones the session already holds, before opening EvviToResultActivity, and onDestroy saves
 * the project again.
 */
package com.calvinia.cartoon.feature.evvito;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.ProjectEvviTo;
import com.calvinia.cartoon.databinding.ActivityEvviToAdjustBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;
import com.calvinia.cartoon.feature.evvito.dialog.EvviToModelAlbumDialog;
import com.calvinia.cartoon.feature.evvito.dialog.EvviToRealAlbumDialog;

import app.dialog.LoadingDialog2;
import app.edit.util.ImageUtils;
import app.evvito.EvviToManager;
import app.evvito.callback.AdjustBackCallback;
import app.evvito.callback.AdjustCallback;
import app.evvito.callback.AdjustFaceSeekBarListener;
import app.evvito.callback.AdjustImagePickResultCallback;
import app.evvito.callback.AdjustLayoutRunnable;
import app.evvito.callback.AdjustPurchaseAction;
import app.evvito.callback.AdjustPurchaseCallback;
import app.evvito.callback.FaceType0AlbumLauncher;
import app.evvito.callback.FaceType1AlbumLauncher;
import app.evvito.callback.AdjustResultCallback;
import app.evvito.callback.AdjustSeekBarListener;
import app.evvito.callback.AdjustThumbnailSaver;
import app.evvito.callback.EvviToConfigManager;
import app.evvito.callback.EvviToSession;
import app.evvito.callback.FacePathInfo;
import app.evvito.callback.GenerateCompareImagesTask;
import app.evvito.callback.InitBackgroundTask;
import app.manager.BillingManager;
import app.manager.ProjectManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.DisplayUtil;
import app.util.FileUtils;
import app.util.ThreadUtil;
import app.util.ToastUtil;

import java.io.File;

/**
 * EvviTo 调参页：显示融合结果，可以换真人脸 / 模特脸、调 face 和 style 参数（结果由服务器重新生成，
 * 做过的参数直接取缓存），撤销 / 重做历史，完成后生成对比图进结果页。
 * 从上传页进入时带 "project"（EvviToProject），从主页最近工程进入时带 "baseProject"（ProjectEvviTo）、
 * "historyProject" 和 "isFromHistory"。
 */
public class EvviToAdjustActivity extends BaseActivity {

    /**
     * 卡片间距
     */
    public static final int spacing = DisplayUtil.dpToPx(5.0f);

    /**
     * 调参面板打开时保存的参数 {face, style}，取消时恢复
     */
    public static class AdjustState {
        /**
         * Two entries, face then style, written by onClickRlAdjust; restoreParams reads indexes 0
         * and 1.
         */
        public int[] savedState;
    }

    public ActivityEvviToAdjustBinding binding;
    /**
     * 保存到最近工程的工程
     */
    public ProjectEvviTo project;
    public HistoryProject historyProject;
    /**
     * 捏脸任务和历史；taskModel、adjustSession、taskRecord 是同一个对象
     */
    public EvviToProject taskModel;
    public EvviToProject adjustSession;
    public EvviToProject taskRecord;
    public final AdjustState adjustState = new AdjustState();

    public boolean autoSave = true;
    public boolean shouldSaveProject = true;
    /**
     * While true, updateViews shows adjustView and hides rlAdjust (INVISIBLE, so it keeps its
     * space), and Done and Back go to the panel callbacks.
     */
    public boolean isAdjusting;
    /**
     * Values on screen; they can differ from the current task's face and style until runTask finds
     * or produces a matching task.
     */
    public int faceProgress;
    public int styleProgress;

    public ActivityResultLauncher<Intent> albumLauncher;
    public ActivityResultLauncher<Intent> uploadLauncher;
    public EvviToRealAlbumDialog realAlbumDialog;
    public EvviToModelAlbumDialog modelAlbumDialog;
    /**
     * 上传页给的结果地址和图片地址
     */
    public String npyUrl;
    public String imgUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEvviToAdjustBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        ButterKnife.bind(this);
        showHintAt(binding.titleBar, false);

        // Both launchers are registered in onCreate, before the activity starts, as the Activity
        // Result API requires.
        albumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new AdjustImagePickResultCallback(this));
        uploadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new AdjustResultCallback(this));

        Intent intent = getIntent();
        if (intent.getBooleanExtra("isFromHistory", false)) {
            // From history the project comes from the extras; if baseProject is not a
            // ProjectEvviTo, taskModel stays null and the check below closes the screen.
            BaseProject baseProject = (BaseProject) intent.getSerializableExtra("baseProject");
            historyProject = (HistoryProject) intent.getSerializableExtra("historyProject");
            if (baseProject instanceof ProjectEvviTo) {
                project = (ProjectEvviTo) baseProject;
                taskModel = project.project;
            }
        } else {
            taskModel = (EvviToProject) intent.getSerializableExtra("project");
            npyUrl = intent.getStringExtra("npyUrl");
            imgUrl = intent.getStringExtra("imgUrl");
            if (taskModel != null) {
                // The entry task goes into both history and cache, so undo has a base and runTask
                // can return to these values without the server.
                taskModel.addTask(taskModel.task);
                taskModel.addCacheTask(taskModel.task);
                project = new ProjectEvviTo(taskModel.id);
                project.project = taskModel;
                historyProject = new HistoryProject(3, taskModel.id);
                if (SelectedTemplate.instance.homeToonItem != null) {
                    historyProject.templateId = SelectedTemplate.instance.homeToonItem.id;
                }
                // The recent-project entry is created and saved only on a fresh entry, not when
                // reopening from history.
                ProjectManager.getInstance().saveHistoryProject(historyProject, true);
            }
        }
        // Any missing link, or a result file gone from disk, ends the screen before listeners are
        // attached, so later methods rely on taskModel.task being non-null.
        if (taskModel == null || taskModel.task == null || taskModel.task.resultPath == null
                || !new File(taskModel.task.resultPath).exists()) {
            ToastUtil.showToast(R.string.evvito_project_damaged);
            finish();
            return;
        }
        // The three fields alias one object; reassigning taskModel alone would leave the other two
        // on the old project.
        adjustSession = taskModel;
        taskRecord = taskModel;

        binding.faceSeekBar.setOnSeekChangeListener(new AdjustFaceSeekBarListener(this));
        binding.styleSeekBar.setOnSeekChangeListener(new AdjustSeekBarListener(this));
        binding.ivAdjustCancel.setOnClickListener(v -> new AdjustBackCallback(this).onBack());
        binding.ivAdjustConfirm.setOnClickListener(v -> new AdjustCallback(this).onAdjusted());

        // The session is reset each time the current task changes (here, on a cache hit, undo and
        // redo), so Done looks up compare images against a fresh session.
        EvviToSession.instance.reset();
        init();
        // Posted to run later on the UI thread, once the views are attached.
        binding.root.post(new AdjustLayoutRunnable(this));
        StatsLogger.logEvent("Evvito_调参页进入", "1.4");
    }

    /**
     * 显示当前任务（进入时、结果更新后、撤销重做后），并保存工程和缩略图
     */
    public void init() {
        ABServerTask task = taskModel.task;
        // Face and style are taken from the task, dropping any slider values not turned into a
        // task.
        faceProgress = task.face;
        styleProgress = task.style;
        applyTask();
        updateViews();
        ThreadUtil.executor.execute(new InitBackgroundTask(this));
        ThreadUtil.executor.execute(new AdjustThumbnailSaver(this, true));
    }

    /**
     * 当前任务的结果、两张照片和参数显示到页面上
     */
    public void applyTask() {
        ABServerTask task = taskModel.task;
        showResult(task.resultPath);
        showPhoto(task.realPhoto, binding.ivRealFace);
        showPhoto(task.modelPhoto, binding.ivModelFace);
        faceProgress = task.face;
        styleProgress = task.style;
        binding.faceSeekBar.setProgress(faceProgress);
        binding.styleSeekBar.setProgress(styleProgress);
    }

    private void showResult(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // The signature joins path and modification time, so Glide reloads a file rewritten under
        // the same path instead of serving its cached image.
        Glide.with(this).load(file).signature(new ObjectKey(path + file.lastModified())).into(binding.previewView);
    }

    private void showPhoto(EvviToPhoto photo, android.widget.ImageView view) {
        // A null photo leaves the view as it was.
        if (photo != null) {
            Glide.with(this).load(photo.getThumbnailUrl()).into(view);
        }
    }

    public void updateViews() {
        // Dimmed to 40% alpha when not available; the click handlers check again, so a dimmed tap
        // does nothing.
        binding.ivUndo.setAlpha(taskModel.canUndo() ? 1f : 0.4f);
        binding.ivRedo.setAlpha(taskModel.canRedo() ? 1f : 0.4f);
        binding.tvFaceValue.setText(String.valueOf(faceProgress));
        binding.tvStyleValue.setText(String.valueOf(styleProgress));
        binding.adjustView.setVisibility(isAdjusting ? View.VISIBLE : View.GONE);
        binding.rlAdjust.setVisibility(isAdjusting ? View.INVISIBLE : View.VISIBLE);
    }

    public void setFaceProgress(int progress) {
        // Moves only the value and label, not the seek bar; restoreParams sets the bar separately.
        faceProgress = progress;
        binding.tvFaceValue.setText(String.valueOf(progress));
    }

    public void setStyleProgress(int progress) {
        styleProgress = progress;
        binding.tvStyleValue.setText(String.valueOf(progress));
    }

    /**
     * 参数记到工程里
     */
    public void onParamsChanged() {
        if (project != null) {
            project.faceProgress = faceProgress;
            project.styleProgress = styleProgress;
        }
    }

    /**
     * 做过的参数直接预览缓存的结果，否则仍显示当前结果
     */
    public void requestPreview() {
        ABServerTask task = taskModel.task;
        // The lookup keys on both photos, both values and the task's age; on a miss the current
        // result stays, so the preview only shows results that exist.
        ABServerTask cached = taskModel.findCacheTask(task.realPhoto, task.modelPhoto, faceProgress, styleProgress, task.age);
        showResult(cached != null ? cached.resultPath : task.resultPath);
    }

    public void setLoadingVisible(boolean visible) {
        binding.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void restoreParams(int[] params) {
        // Null means the panel was never opened; otherwise the values go back to labels, sliders
        // and project, and the preview follows them.
        if (params == null) {
            return;
        }
        setFaceProgress(params[0]);
        setStyleProgress(params[1]);
        binding.faceSeekBar.setProgress(params[0]);
        binding.styleSeekBar.setProgress(params[1]);
        onParamsChanged();
        requestPreview();
    }

    /**
     * Closes the panel without touching the values; applyAdjust also hides the panel view and
     * records the values.
     */
    public void exitAdjust() {
        isAdjusting = false;
        updateViews();
    }

    /**
     * 收起调参面板，参数以面板上的为准
     */
    public void applyAdjust(View adjustPanel) {
        isAdjusting = false;
        adjustPanel.setVisibility(View.GONE);
        // No task runs here; refresh or runTask turns the values into a result.
        onParamsChanged();
    }

    /**
     * 用当前的照片和参数出结果
     */
    public void refresh() {
        ABServerTask task = taskModel.task;
        runTask(task.realPhoto, task.modelPhoto);
    }

    /**
     * 照片和参数没变就不做；做过的直接用缓存；否则进上传页让服务器生成
     */
    public void runTask(EvviToPhoto realPhoto, EvviToPhoto modelPhoto) {
        ABServerTask task = taskModel.task;
        // age is not compared here but is carried from the current task into the lookup and the
        // copy.
        if (EvviToProject.samePhoto(realPhoto, task.realPhoto) && EvviToProject.samePhoto(modelPhoto, task.modelPhoto)
                && faceProgress == task.face && styleProgress == task.style) {
            updateViews();
            return;
        }
        ABServerTask cached = taskModel.findCacheTask(realPhoto, modelPhoto, faceProgress, styleProgress, task.age);
        if (cached != null) {
            // A cache hit becomes a new history entry, so it can be undone like a server result.
            taskModel.addTask(cached);
            EvviToSession.instance.reset();
            init();
            return;
        }
        // The copy takes the slider values and current age; the chosen photos then replace the
        // copied ones.
        ABServerTask newTask = task.copyWithParams(faceProgress, styleProgress, task.age);
        newTask.realPhoto = realPhoto;
        newTask.modelPhoto = modelPhoto;
        // 照片都传过时直接提交任务，否则从准备照片开始
        boolean uploaded = realPhoto.uploadUrl != null && modelPhoto.uploadUrl != null;
        newTask.taskState = uploaded ? 2 : 0;
        Intent intent = new Intent(this, EvviToUploadActivity.class);
        intent.putExtra("task", newTask);
        intent.putExtra("rootPath", taskModel.getRootPath());
        uploadLauncher.launch(intent);
        // 参数回到当前结果的，新结果回来时再更新
        applyTask();
        updateViews();
    }

    public void setRealPhoto(EvviToPhoto photo) {
        // Closed before runTask, which may open the upload screen.
        if (realAlbumDialog != null && realAlbumDialog.isShowing()) {
            realAlbumDialog.dismiss();
        }
        runTask(photo, taskModel.task.modelPhoto);
    }

    public void setModelPhoto(EvviToPhoto photo) {
        if (modelAlbumDialog != null && modelAlbumDialog.isShowing()) {
            modelAlbumDialog.dismiss();
        }
        runTask(taskModel.task.realPhoto, photo);
    }

    /**
     * 打开捏脸相册页选自己的照片，结果码就是 faceType
     */
    public void openAlbum(int faceType) {
        if (faceType == 0) {
            new FaceType0AlbumLauncher(this).onAction();
        } else {
            new FaceType1AlbumLauncher(this).onAction();
        }
    }

    /**
     * 对比图做好了，进结果页
     */
    public void returnResult(FacePathInfo info) {
        // Does nothing once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Storing info under the current task lets a later Done skip generation until the task
        // changes and the session is reset.
        EvviToSession.instance.put(taskModel.task, info);
        // Saved without the refresh callback; onDestroy saves again with it.
        saveProject(false);
        Intent intent = new Intent(this, EvviToResultActivity.class);
        intent.putExtra("facePathInfo", info);
        intent.putExtra("projectId", taskModel.id);
        startActivity(intent);
    }

    /**
     * 缩略图存到工程目录 thumbnail.png（主页最近工程用）
     */
    public void saveThumbnail(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Fixed file name, so each save replaces the previous thumbnail.
        String path = taskModel.getRootPath() + File.separator + "thumbnail.png";
        ImageUtils.saveBitmap(bitmap, path);
    }

    public void saveProject(boolean notify) {
        if (project == null) {
            return;
        }
        ABServerTask task = taskModel.task;
        // The current task's result, history index, photos and slider values are copied into the
        // project before it is written.
        project.resultPath = task.resultPath;
        project.curIndex = taskModel.curIndex;
        project.selectRealPhoto = task.realPhoto;
        project.selectModelPhoto = task.modelPhoto;
        project.faceProgress = faceProgress;
        project.styleProgress = styleProgress;
        ProjectManager.getInstance().saveProject(project);
        // The static callback may be null; it runs on the UI thread only when notify is true.
        Runnable refresh = HistoryProject.refreshThumbnailCallback;
        if (notify && refresh != null) {
            runOnUiThread(refresh);
        }
    }

    /**
     * 付费方式 0：用了付费内容的非会员在进结果页前看一次付费页
     */
    private boolean needPurchaseGuide() {
        // VIP users never see it; others need all three: a pro photo on either side, pay mode 0
        // and the guide not yet shown.
        if (BillingManager.isVip()) {
            return false;
        }
        ABServerTask task = taskModel.task;
        boolean usesPro = (task.realPhoto != null && task.realPhoto.isProB())
                || (task.modelPhoto != null && task.modelPhoto.isProB());
        EvviToManager manager = EvviToManager.getInstance();
        return usesPro && manager.getPayMode() == 0 && !manager.isGuideShown();
    }

    // ------------------------------------------------------------------ 点击

    public void onClickRlRealFace() {
        realAlbumDialog = new EvviToRealAlbumDialog(this, EvviToConfigManager.INSTANCE.basePhotos1,
                taskModel.task.realPhoto, null);
        realAlbumDialog.callback = this::setRealPhoto;
        realAlbumDialog.albumCallback = () -> openAlbum(0);
        realAlbumDialog.adapter.callback = new AdjustPurchaseCallback(this);
        realAlbumDialog.show();
    }

    public void onClickRlModelFace() {
        modelAlbumDialog = new EvviToModelAlbumDialog(this, EvviToConfigManager.INSTANCE.basePhotos2,
                taskModel.task.modelPhoto, null);
        modelAlbumDialog.callback = this::setModelPhoto;
        modelAlbumDialog.albumCallback = () -> {
            // A non-VIP user with no model album uses left gets the purchase action; without a
            // config the album opens.
            if (!BillingManager.isVip() && EvviToConfigManager.INSTANCE.getConfig() != null
                    && EvviToConfigManager.INSTANCE.getModelAlbumTimesLeft() <= 0) {
                new AdjustPurchaseAction(this).onAction();
            } else {
                openAlbum(1);
            }
        };
        modelAlbumDialog.adapter.callback = new AdjustPurchaseCallback(this);
        modelAlbumDialog.show();
    }

    public void onClickIvStyleGuide() {
        showGuide(getString(R.string.evvito_style_guide));
    }

    public void onClickIvFaceGuide() {
        showGuide(getString(R.string.evvito_face_guide));
    }

    private void showGuide(String text) {
        binding.tvGuide.setText(text);
        binding.tvGuide.setVisibility(View.VISIBLE);
        binding.viewClickMask.setVisibility(View.VISIBLE);
    }

    public void onClickViewClickMask() {
        binding.tvGuide.setVisibility(View.INVISIBLE);
        binding.viewClickMask.setVisibility(View.INVISIBLE);
    }

    /**
     * 打开调参面板，记下当前参数
     */
    public void onClickRlAdjust() {
        // Captured on every opening, so cancel restores the values from this opening, not an
        // earlier one.
        adjustState.savedState = new int[]{faceProgress, styleProgress};
        isAdjusting = true;
        updateViews();
        StatsLogger.logEvent("Evvito_调参页_adjust点击", "1.4");
    }

    public void onClickIvUndo() {
        if (taskModel.canUndo()) {
            // Moves the history index; init then shows the task it points to, with that task's
            // face and style.
            taskModel.undo();
            EvviToSession.instance.reset();
            init();
        }
    }

    public void onClickIvRedo() {
        if (taskModel.canRedo()) {
            taskModel.redo();
            EvviToSession.instance.reset();
            init();
        }
    }

    /**
     * 做对比图（两张照片先备好本地文件），看完广告后进结果页
     */
    public void onClickIvDone() {
        // With the panel open, Done only confirms the panel like its confirm button; a second Done
        // goes on.
        if (isAdjusting) {
            new AdjustCallback(this).onAdjusted();
            return;
        }
        if (needPurchaseGuide()) {
            // The flag is written before the purchase action is shown; this Done then stops
            // without making images.
            EvviToManager.getInstance().prefs.putBoolean(EvviToManager.KEY_GUIDE_SHOWN, true);
            new AdjustPurchaseAction(this).onAction();
            return;
        }
        // Images already made for this exact task are reused without a dialog.
        FacePathInfo done = EvviToSession.instance.get(taskModel.task);
        if (done != null) {
            returnResult(done);
            return;
        }
        LoadingDialog2 dialog = new LoadingDialog2(this);
        dialog.show();
        // Photo downloads and image generation run off the main thread; the dialog is handed to
        // the task.
        ThreadUtil.executor.execute(() -> {
            preparePhotoFile(taskModel.task.realPhoto);
            preparePhotoFile(taskModel.task.modelPhoto);
            GenerateCompareImagesTask task = new GenerateCompareImagesTask(this, dialog);
            task.run();
        });
    }

    /**
     * 底图只有服务器地址：下载到工程目录，记下本地路径（后台线程）
     */
    private void preparePhotoFile(EvviToPhoto photo) {
        // Skipped when a local file already exists; a failed download or copy is logged and leaves
        // localPath as it was.
        if (photo == null || (photo.localPath != null && new File(photo.localPath).exists())) {
            return;
        }
        try {
            // submit().get() blocks, so this runs only on a background thread; Glide's cached file
            // is copied into the project's cache path.
            File file = Glide.with(getApplicationContext()).asFile().load(photo.getRawUrl()).submit().get();
            String path = taskModel.getCacheImagePath();
            if (FileUtils.copyFile(file.getAbsolutePath(), path)) {
                photo.localPath = path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickIvBack() {
        // With the panel open, Back acts like the panel's cancel.
        if (isAdjusting) {
            new AdjustBackCallback(this).onBack();
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @Override
    public void onDestroy() {
        // Saves with notify so the thumbnail refresh runs; skipped when onCreate ended early
        // without a task.
        if (taskModel != null && project != null) {
            saveProject(true);
        }
        super.onDestroy();
    }
}
