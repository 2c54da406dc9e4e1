/*
 * Shows the finished face and drives everything done with it. onCreate reads the Intent extras,
 * wires the post-to-community checkbox from stored preferences and loads the bitmap off the main
 * thread. Saving runs ResultSaveTask; an uploaded image is submitted as a work through
 * RenmeTiaService, and then the user can ask whether it is still online. The video path needs
 * faceMorphProject, which is filled once FaceMorphUploadActivity returns through
 * faceMorphLauncher. saveVideo exports it once as mp4, and the saved path then serves every later
 * save or share click. faceMorphMode decides which saved-path field counts as the current video.
 */
package com.calvinia.cartoon.feature.renmetia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.ProjectAnimate;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBSubmitWorkRequest;
import com.calvinia.cartoon.feature.renmetia.bean.FBUserWork;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.garviria.picsfeature.bean.Project;

import java.io.File;

import animate.template.AnimateTemplate;
import animate.template.AnimateTemplateProject;
import app.ads.Callback;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import app.evvito.EvviToManager;
import app.home.view.RenmeTiaPage;
import app.manager.BillingManager;
import app.manager.ConfigManager;
import app.prefs.PrefsManager;
import app.renmetia.FaceMorphResultCallback;
import app.renmetia.LoadBitmapTask;
import app.renmetia.PostToServerCheckListener;
import app.renmetia.ResultSaveTask;
import app.renmetia.SaveResultTask;
import app.renmetia.SnapchatShareImageTask;
import app.util.ThreadUtil;
import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;

/**
 * 捏脸结果页：显示捏好的图，保存到相册（可同时上传到社区作品），分享，回首页。
 * 由捏脸编辑页用 Intent 打开：extra "imagePath"（结果图路径）、"originalPath"（编辑前的脸，人脸渐变的起点）、
 * "npyUrl"、"extendParams"、可选 "fromHistory"（从历史打开时不再上传）。
 */
public class RenmeTiaResultActivity extends BaseActivity {
    /** 正在显示的结果页个数 */
    public static int activityCount;

    /** 布局里代码要用的视图 */
    public static class Views {
        public final View root;
        public final ImageView resultImage;
        public final ProgressBar loadingView;
        public final CheckBox postToServerBox;
        /** 提示气泡相关：本布局没有单独的提示，都指向结果图所在区域 */
        public final View tipLayout;
        public final View tipBubble;
        public final View anchorView;
        public final View bgView;

        /**
         * Views are looked up on the activity itself, so this must be built after setContentView.
         * tipBubble is the same view as tipLayout, anchorView is resultImage and bgView is the
         * content root, so changing one of them changes the other.
         */
        public Views(RenmeTiaResultActivity activity) {
            root = activity.findViewById(android.R.id.content);
            resultImage = activity.findViewById(R.id.works_result_image);
            loadingView = activity.findViewById(R.id.works_result_loading);
            postToServerBox = activity.findViewById(R.id.works_post_to_server);
            tipLayout = activity.findViewById(R.id.works_result_title);
            tipBubble = tipLayout;
            anchorView = resultImage;
            bgView = root;
        }
    }

    public Views binding;
    /**
     * Kept so onDestroy can unbind it and drop the reference.
     */
    public RenmeTiaResultActivity_ViewBinding viewBinding;

    public String imagePath;
    public String resultPath;
    public String originalPath;
    public String npyUrl;
    public String extendParams;
    public Bitmap resultBitmap;
    public FBWork workItem;
    public FBWork favoriteWork;
    /** 上传后的原图和缩略图地址 */
    public String originUrl;
    public String resultUrl;
    /**
     * Stays 0 until onWorkSubmitted stores an id; showSaveFinished and checkWork both read it.
     */
    public long submittedWorkId;

    public boolean fromHistory;
    public boolean shareEnabled;
    public boolean postToServer;
    public boolean saveStarted;
    public boolean saveFinished;
    public boolean initStarted;
    public boolean saved;
    public boolean savedToGallery;
    public boolean showLoadingDialog;
    public boolean canSave = true;
    public boolean fromCamera;
    public boolean adLoaded;
    public boolean adFailed;
    public boolean hdMode;
    public boolean hdSaved;
    public boolean normalSaved;
    public boolean faceMorphMode;
    public String savedPath;
    public String morphSavedPath;
    public String tipTitle;
    public Callback resultCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renmetia_result);
        // Paired with the decrement in onDestroy, so the count tracks result pages that are alive.
        activityCount++;
        binding = new Views(this);
        viewBinding = new RenmeTiaResultActivity_ViewBinding(this, getWindow().getDecorView());
        // Registered in onCreate because an activity-result launcher has to be registered before
        // the activity reaches the started state.
        faceMorphLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FaceMorphResultCallback(this));
        // faceMorphProject is still null here, so the video save and share buttons start disabled.
        refreshButtons();
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("imagePath");
        // resultPath starts as the same file as imagePath; sharing and the face morph read
        // resultPath.
        resultPath = imagePath;
        originalPath = intent.getStringExtra("originalPath");
        npyUrl = intent.getStringExtra("npyUrl");
        extendParams = intent.getStringExtra("extendParams");
        fromHistory = intent.getBooleanExtra("fromHistory", false);
        tipTitle = getString(R.string.works_result_title);
        // 上传社区的开关记在 FBPostToServer 里，默认打开
        postToServer = EvviToManager.getInstance().storage.preferences.getBoolean("FBPostToServer", true);
        // Sharing starts enabled exactly when posting is on; onClickSaveImage copies the flag
        // again before each save.
        shareEnabled = postToServer;
        binding.postToServerBox.setChecked(postToServer);
        binding.postToServerBox.setOnCheckedChangeListener(new PostToServerCheckListener(this));
        // A page opened from history hides the checkbox, so its work is not posted a second time.
        binding.postToServerBox.setVisibility(fromHistory ? View.GONE : View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        // The bitmap load runs on the shared background executor; getResultBitmap returns null
        // until something sets resultBitmap.
        ThreadUtil.executor.execute(new LoadBitmapTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityCount--;
        if (viewBinding != null) {
            viewBinding.unbind();
            viewBinding = null;
        }
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void setResultCallback(Callback callback) {
        this.resultCallback = callback;
    }

    public void dismissLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    /** 只存本地：不再显示加载圈，保存完成后弹出提示 */
    public void prepareForSave() {
        // Makes the progress bar visible and clears showLoadingDialog before the save goes on.
        binding.loadingView.setVisibility(View.VISIBLE);
        showLoadingDialog = false;
    }

    /** 已上传过：直接提示保存完成 */
    public void showSaveFinished() {
        MessageDialog dialog = new MessageDialog(this);
        // The message depends on the submitted id. After onWorkSubmitted(42) it reads
        // works_submitted; with the id still 0 it reads works_saved_local.
        dialog.message = getString(submittedWorkId != 0 ? R.string.works_submitted : R.string.works_saved_local);
        dialog.show();
    }

    /** 图片已上传：把作品提交到社区 */
    public void onImageUploaded() {
        // The request carries whatever originUrl and resultUrl hold when this is called, together
        // with the npyUrl and extendParams from the Intent.
        FBSubmitWorkRequest request = new FBSubmitWorkRequest();
        request.npyUrl = npyUrl;
        request.imgUrl = originUrl;
        request.thumbnailUrl = resultUrl;
        request.extendParams = extendParams;
        // Both outcomes are posted with runOnUiThread, so the dialogs are built on the UI thread
        // whichever thread the service calls back on.
        RenmeTiaService.SingletonHolder.instance.submitWork(request, new SubmitCallback() {
            @Override
            public void onSubmitted(long workId) {
                runOnUiThread(() -> onWorkSubmitted(workId));
            }

            @Override
            public void onError() {
                runOnUiThread(() -> {
                    MessageDialog dialog = new MessageDialog(RenmeTiaResultActivity.this);
                    dialog.message = getString(R.string.renmetia_load_failed);
                    dialog.show();
                });
            }
        });
    }

    /** 提交成功：记下作品，询问是否检查它已在社区上 */
    public void onWorkSubmitted(long workId) {
        // The request can finish after the page has closed; then the result is dropped without
        // showing a dialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Stored first, so a later showSaveFinished or checkWork sees this work.
        submittedWorkId = workId;
        FBWork work = new FBWork();
        work.workId = workId;
        work.npyUrl = npyUrl;
        work.imgUrl = originUrl;
        work.thumbnailUrl = resultUrl;
        work.extendParams = extendParams;
        // The recent-work entry reuses the same URLs and params that were sent in the submit
        // request.
        RenmeTiaManager.getInstance().addRecentWork(work);
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.message = getString(R.string.works_submitted);
        dialog.setLeftButton(getString(R.string.works_ok), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog d, int which) {
                d.dismiss();
            }
        });
        dialog.setRightButton(getString(R.string.works_check), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog d, int which) {
                d.dismiss();
                // The check only runs when the user picks the second button; the first button just
                // closes the dialog.
                checkWork();
            }
        });
        dialog.show();
    }

    /** 检查提交的作品是否还在服务器上 */
    public void checkWork() {
        FBUserWork userWork = new FBUserWork();
        // Only the id is filled in, so checking before any submit sends id 0.
        userWork.workId = submittedWorkId;
        RenmeTiaService.SingletonHolder.instance.checkWork(userWork, new RenmeTiaService.CheckWorkCallback() {
            @Override
            public void onCheckResult(int result) {
                // A result of 1 means the work is gone; any other value is reported as still
                // existing.
                runOnUiThread(() -> showMessage(result == 1 ? R.string.works_gone : R.string.works_exists));
            }

            @Override
            public void onError() {
                runOnUiThread(() -> showMessage(R.string.renmetia_load_failed));
            }
        });
    }

    public void showMessage(int resId) {
        // Shared guard for every message, so late callbacks on a closing page show nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.message = getString(resId);
        dialog.show();
    }

    // 人脸渐变: FaceMorphUploadActivity, started through faceMorphLauncher, hands its project back to
    // FaceMorphResultCallback, which keeps it here and calls the two methods below.
    public ActivityResultLauncher<Intent> faceMorphLauncher;
    public Project faceMorphProject;
    public boolean faceMorphCreated;

    /** With a face-morph video made, the video tab is the one selected. */
    public void refreshPreview() {
        // With a morph project the video tab is selected and the picture tab is not, and the other
        // way round without one.
        boolean video = faceMorphProject != null;
        findViewById(R.id.rl_video).setSelected(video);
        findViewById(R.id.rl_picture).setSelected(!video);
    }

    /** The video save and share buttons work only once there is a face-morph video. */
    public void refreshButtons() {
        boolean video = faceMorphProject != null;
        findViewById(R.id.rl_video_save).setEnabled(video);
        findViewById(R.id.rl_share_video).setEnabled(video);
        findViewById(R.id.rl_share_video_tiktok).setEnabled(video);
    }

    /** 分享结果图 */
    public void shareImage(String packageName) {
        share(resultPath, "image/*", packageName);
    }

    /** 分享已保存的视频：人脸渐变的 morphSavedPath，或合拍的 savedPath */
    public void shareVideo(String packageName) {
        share(videoSavedPath(), "video/*", packageName);
    }

    /** 当前视频已存的路径（SaveResultTask 按 faceMorphMode 记下），没存过为 null */
    public String videoSavedPath() {
        // onClickFaceMorph sets faceMorphMode to true and onClickDuet sets it to false, so each
        // mode keeps its own export path.
        return faceMorphMode ? morphSavedPath : savedPath;
    }

    /** 分享文件：媒体库里的视频（content uri）直接给出，本地文件先复制到缓存再经 FileProvider 给出 */
    public void share(String path, String type, String packageName) {
        Uri uri;
        // A content: path is handed over as it is. A plain file has to exist and is first copied
        // to the cache; a missing path or a failed copy ends the share with no message.
        if (path != null && path.startsWith("content:")) {
            uri = Uri.parse(path);
        } else {
            if (path == null || !new File(path).exists()) {
                return;
            }
            File shared = RenmeTiaPage.copyToCache(this, new File(path));
            if (shared == null) {
                return;
            }
            // FileProvider resolves this authority only if the app declares a provider with the
            // name packageName + ".fileprovider".
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", shared);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the uri without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The target app is used only when it has a launch intent; a null packageName, as from
        // onClickIvShare, or an app that is not installed falls back to the system chooser.
        if (packageName != null && getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            intent.setPackage(packageName);
            startActivity(intent);
        } else {
            startActivity(Intent.createChooser(intent, getString(R.string.works_share)));
        }
    }

    public void onClickPicture() {
        // Only makes the image visible; the tab selection set by refreshPreview is left as it is.
        binding.resultImage.setVisibility(View.VISIBLE);
    }

    /** 本版本唯一的视频是人脸渐变：视频页签做出它，或已做好时选中它 */
    public void onClickVideo() {
        onClickFaceMorph();
    }

    public void onClickSaveImage() {
        // ResultSaveTask runs synchronously on the calling thread and reads shareEnabled, so the
        // flag is refreshed from the checkbox state first.
        shareEnabled = postToServer;
        new ResultSaveTask(this).run();
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickIvHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the
        // activities above it, instead of stacking a new home page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void onClickIvShare() {
        shareImage(null);
    }

    /** Snapchat gets the result on its share card (SnapchatShareImageTask), through Snap Kit. */
    public void onClickIvSnapchat() {
        // The progress bar is shown before the task is queued on the background executor.
        binding.loadingView.setVisibility(View.VISIBLE);
        ThreadUtil.executor.execute(new SnapchatShareImageTask(this));
    }

    public void onClickTiktok() {
        shareImage("com.zhiliaoapp.musically");
    }

    public void onClickIns() {
        shareImage("com.instagram.android");
    }

    public void onClickSaveVideo() {
        saveVideo(false, null);
    }

    public void onClickShareVideo() {
        saveVideo(true, null);
    }

    public void onClickShareVideoTiktok() {
        saveVideo(true, "com.zhiliaoapp.musically");
    }

    /**
     * 人脸渐变视频按动画工程导出 mp4（ProjectAnimate.saveMp4，时长和帧率取自渐变模板），只导出一次；
     * 结果经 ProjectSaveCallback -> SaveResultTask 记进 morphSavedPath（合拍时 savedPath），然后提示或分享。
     */
    public void saveVideo(boolean share, String packageName) {
        // Without a morph project there is nothing to export, so the click does nothing.
        if (faceMorphProject == null) {
            return;
        }
        // An export is done at most once per path. Later clicks share the saved file, or just
        // report that it is saved.
        if (videoSavedPath() != null) {
            if (share) {
                shareVideo(packageName);
            } else {
                showMessage(R.string.saved);
            }
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        // The project is copied into a local before the worker starts, so this export uses the
        // project as it was at the click.
        Project project = faceMorphProject;
        ThreadUtil.executor.execute(() -> {
            AnimateTemplate template = new AnimateTemplateProject("renmetia_facemorph_en").getAnimateTemplate();
            ProjectAnimate animate = new ProjectAnimate(project.id);
            animate.project = project;
            animate.animateItem = new AnimateItem();
            // With no template the AnimateItem keeps its defaults. Otherwise the duration is
            // copied and the frame rate is rounded, so 29.97 becomes 30.
            if (template != null) {
                animate.templateId = template.id;
                animate.animateItem.id = template.id;
                animate.animateItem.time = template.totalTime;
                animate.animateItem.fps = Math.round(template.frameRate);
            }
            // The callback hides the progress bar and then reports failure, shares, or shows the
            // saved message depending on the share argument.
            animate.saveMp4(new ProjectSaveCallback(this, saved -> {
                dismissLoading();
                if (!saved) {
                    showMessage(R.string.save_failed);
                } else if (share) {
                    shareVideo(packageName);
                } else {
                    showMessage(R.string.saved);
                }
            }));
        });
    }

    public void onClickShareWeixinHy() {
        shareImage("com.tencent.mm");
    }

    public void onClickShareWeinxinPyq() {
        // Uses the same target package as onClickShareWeixinHy; only the button differs.
        shareImage("com.tencent.mm");
    }

    public void onClickXhs() {
        shareImage("com.xingin.xhs");
    }

    public void onClickDouyin() {
        shareImage("com.ss.android.ugc.aweme");
    }

    public void onClickShareZh() {
        shareImage("com.zhihu.android");
    }

    /**
     * 合拍（duet）：本页工程的视频，选中视频页签，经动画导出存成 mp4（SaveResultTask 记进 savedPath）。
     * 本版本的工程由人脸渐变做出：还没有时先去做。
     */
    public void onClickDuet() {
        // Without a project the click goes to the face morph instead. With one, faceMorphMode is
        // turned off, so the export lands in savedPath, separate from the morph's own path.
        if (faceMorphProject == null) {
            onClickFaceMorph();
            return;
        }
        faceMorphMode = false;
        refreshPreview();
        saveVideo(false, null);
    }

    /**
     * 人脸渐变：从编辑前的脸渐变到结果图，由 FaceMorphUploadActivity 做出，结果回到 FaceMorphResultCallback。
     * 非会员可免费做 renmeTiaFaceMorphTimes 次（配置），用过的次数 renmeTiaFaceMorphTime 由回调记下；用完去内购页。
     */
    public void onClickFaceMorph() {
        // The mode is set before any check, so it stays true even when the user is sent to
        // purchase.
        faceMorphMode = true;
        if (faceMorphProject != null) {
            refreshPreview();
            return;
        }
        // Non-VIP users are limited by a use counter in preferences against the configured
        // allowance: with an allowance of 2 and 2 uses recorded, the purchase page opens.
        if (!BillingManager.hasVipAccess() && PrefsManager.getInstance().getSpUtil().preferences.getInt("renmeTiaFaceMorphTime", 0)
                >= ConfigManager.getInstance().getConfig().renmeTiaFaceMorphTimes) {
            // 捏脸的内购入口是 35-39，人脸渐变用下一个
            PurchaseActivity.launch(this, 40, null);
            return;
        }
        Intent intent = new Intent(this, FaceMorphUploadActivity.class);
        // The morph runs from the face before editing to the current result image, both passed as
        // file paths.
        intent.putExtra("originalPath", originalPath);
        intent.putExtra("resultPath", resultPath);
        faceMorphLauncher.launch(intent);
    }

    /**
     * Adds onSubmitted(long), which onImageUploaded implements together with the service
     * callback's onError.
     */
    public interface SubmitCallback extends RenmeTiaService.SubmitWorkCallback {
        void onSubmitted(long workId);
    }

    /** 保存视频工程的回调：outer 为本页，结果在主线程经 SaveResultTask 交给 callback */
    public static class ProjectSaveCallback implements BaseProject.SaveCallback {
        public final RenmeTiaResultActivity outer;
        public final Callback<Boolean> callback;

        public ProjectSaveCallback(RenmeTiaResultActivity outer, Callback<Boolean> callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void onCallback(String path, Boolean success) {
            // The path and success flag go to SaveResultTask through ThreadUtil.runDelayedOnMain
            // with a delay of 0, together with this callback, which carries the page and the
            // caller's Callback.
            ThreadUtil.runDelayedOnMain(new SaveResultTask(this, success, path, callback), 0);
        }
    }

    /** 上传结果的回调 */
    public static class ResultUploadCallback {
        /**
         * Holds only the page it reports to.
         */
        public final RenmeTiaResultActivity activity;

        public ResultUploadCallback(RenmeTiaResultActivity activity) {
            this.activity = activity;
        }
    }
}
