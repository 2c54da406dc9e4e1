/*
 * Lets the user edit a template result: it reads a new or reopened project from the intent, wires
 * it into the render view's EraserRenderer, and offers a canvas-size menu and an eraser menu. The
 * project is stored when the page opens, when the eraser result is saved, on pause, and after a
 * save finishes. The first capture, the thumbnails and the save all get their bitmap from
 * requestResultBitmap. That method either gives the callback to the render thread for the next
 * frame or composes the layers on a pool thread. A save ends in onSaveFinished, which opens
 * ResultActivity with the written path.
 */
package com.calvinia.cartoon.feature.editlocal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.LocalEditProject;
import com.calvinia.cartoon.bean.ProjectDoubleMix;
import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.databinding.ActivityEditLocalBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;
import com.calvinia.cartoon.feature.editlocal.menu.CanvasEditLocalMenu;
import com.calvinia.cartoon.feature.result.ResultActivity;
import com.garviria.picsfeature.bean.Project;

import app.ads.Callback;
import app.cartoon.base.feature.editlocal.menu.EraserMenu;
import app.dialog.LoadingDialog2;
import app.edit.util.ImageUtils;
import app.editlocal.callback.EditRectListener;
import app.editlocal.callback.RefreshEraserMarkRunnable;
import app.editlocal.callback.ReleaseFeatureRunnable;
import app.editlocal.callback.ResultCallback;
import app.editlocal.callback.SaveBitmapCallback;
import app.editlocal.callback.SaveThumbnailCallback;
import app.editlocal.callback.ShowRenderRunnable;
import app.feature.edit.render.EraserRenderer;
import app.home.view.RenderTextureView;
import app.manager.ProjectManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.ThreadUtil;
import lightcone.com.pack.bean.CartoonGroup;

/**
 * 本地编辑页：本地模板、组合模板、双人模板（以及新类型的服务器模板）的结果在这里调整画布尺寸、
 * 用橡皮擦擦除 / 恢复用户的图片，保存后打开完成页。
 * <p>
 * 新工程：extra "project"（Project），"hasGetReward"，"isMix"（组合模板）。
 * 从最近工程打开：extra "isFromHistory" 为 true，"historyProject"（HistoryProject）和
 * "baseProject"（ProjectLocal / ProjectMix / ProjectDoubleMix）；图层工程从工程目录读回。
 */
public class EditLocalActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "EditLocalActivity";
    /** 缩略图的最长边 */
    public static final int THUMBNAIL_SIZE = 400;

    public ActivityEditLocalBinding binding;

    public Project project;
    public BaseProject baseProject;
    /** 工程类型对应的那一个不为 null：本地（含新类型服务器模板）、组合、双人 */
    public LocalEditProject primaryProject;
    /**
     * Holds baseProject when it is a ProjectMix.
     */
    public LocalEditProject secondaryProject;
    /**
     * Holds baseProject when it is a ProjectDoubleMix.
     */
    public LocalEditProject fallbackProject;
    /** 最近工程列表里的这一项 */
    public HistoryProject currentProject;
    public CartoonGroup.CartoonItem cartoonItem;

    public boolean hasGetReward;
    public boolean isMix;
    public boolean isFromHistory;
    /**
     * Blocks a second save() until onSaveFinished clears it.
     */
    public boolean saving;

    public CanvasEditLocalMenu canvasMenu;
    public EraserMenu eraserMenu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditLocalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showHintAt(findViewById(R.id.top_layout), false);

        cartoonItem = SelectedTemplate.instance.cartoonItem;
        // readProject fills project, baseProject and currentProject. On false the page closes
        // before any view wiring, so later code can rely on a project with positive width and
        // height.
        if (!readProject(getIntent())) {
            Log.e(TAG, "onCreate: no project");
            finish();
            return;
        }
        // The same object goes into one typed field. readProject has already checked that it is a
        // LocalEditProject, so these casts cannot fail.
        if (baseProject instanceof ProjectLocal) {
            primaryProject = (LocalEditProject) baseProject;
        } else if (baseProject instanceof ProjectMix) {
            secondaryProject = (LocalEditProject) baseProject;
        } else if (baseProject instanceof ProjectDoubleMix) {
            fallbackProject = (LocalEditProject) baseProject;
        }

        // setupRender reads project and currentProject, so it must run after readProject has
        // succeeded.
        setupRender();
        canvasMenu = new CanvasEditLocalMenu(this, R.id.vs_tab);
        eraserMenu = new EraserMenu(this, R.id.vs_color);
        binding.backImage.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.tvCanvas.setOnClickListener(this);
        binding.tvEraser.setOnClickListener(this);
        binding.toolbarLayout.setVisibility(View.INVISIBLE);
        binding.titleText.setText(R.string.edit_local_title);

        // 新工程先存下来，最近工程里才能再打开
        saveProject(true);
        // The background write gets a final local, so it saves the Project held at this moment.
        final Project saved = project;
        ThreadUtil.executor.execute(() -> LocalProjectFile.save(saved));
        // 画面出来后取一张结果图：做模糊背景、缩略图和结果图
        ThreadUtil.runDelayedOnMain(() -> {
            // The 600 ms delay can outlast the page, so no capture is requested on a finishing or
            // destroyed activity.
            if (!isFinishing() && !isDestroyed()) {
                requestResultBitmap(new ResultCallback(this));
            }
        }, 600L);
        // Type 2 is the combined kind, as in getProjectType's mapping.
        if (SelectedTemplate.instance.getType() == 2) {
            StatsLogger.logTemplateEvent("组合型模板编辑页_进入", "1.2");
        } else {
            StatsLogger.logTemplateEvent("本地模板编辑页_进入", "1.2");
        }
    }

    /**
     * 从 intent 取工程，取不到返回 false
     */
    public boolean readProject(Intent intent) {
        // A reopened project needs "historyProject", and a new one needs "project". For example, a
        // history entry with id 5 and no "baseProject" extra gets newBaseProject(type, 5).
        isFromHistory = intent.getBooleanExtra("isFromHistory", false);
        hasGetReward = intent.getBooleanExtra("hasGetReward", false);
        isMix = intent.getBooleanExtra("isMix", false);
        if (isFromHistory) {
            currentProject = (HistoryProject) intent.getSerializableExtra("historyProject");
            baseProject = (BaseProject) intent.getSerializableExtra("baseProject");
            if (currentProject == null) {
                return false;
            }
            // The layered project is read back by id. A null result is caught by the final check
            // below.
            project = LocalProjectFile.load(currentProject.id);
            if (baseProject == null) {
                baseProject = newBaseProject(currentProject.type, currentProject.id);
            }
        } else {
            project = (Project) intent.getSerializableExtra("project");
            if (project == null) {
                return false;
            }
            int type = getProjectType();
            currentProject = new HistoryProject(type, project.id);
            // templateId falls back to 0 when no home item is selected.
            currentProject.templateId = SelectedTemplate.instance.homeToonItem != null
                    ? SelectedTemplate.instance.homeToonItem.id : 0;
            currentProject.pro = isProTemplate() ? 1 : 0;
            // The aspect is width over height: 1080 x 1920 gives 0.5625, and a height of zero or
            // less gives 1.
            currentProject.aspect = project.height > 0 ? project.width / (float) project.height : 1f;
            baseProject = newBaseProject(type, project.id);
        }
        // A zero-sized project is rejected because setupRender divides width by height. A
        // baseProject that is not a LocalEditProject is rejected because onCreate casts it.
        return project != null && baseProject instanceof LocalEditProject
                && project.width > 0 && project.height > 0;
    }

    /**
     * 0 本地，1 新类型服务器模板，2 组合，7 双人；其它来源按 isMix 取 2 或 0
     */
    public int getProjectType() {
        int type = SelectedTemplate.instance.getType();
        // Other types use isMix: type 5 returns 2 when isMix is true and 0 when it is false.
        if (type == 0 || type == 1 || type == 2 || type == 7) {
            return type;
        }
        return isMix ? 2 : 0;
    }

    public static BaseProject newBaseProject(int type, long id) {
        // Every type other than 2 or 7, including 1, makes a ProjectLocal.
        if (type == 2) {
            return new ProjectMix(id);
        } else if (type == 7) {
            return new ProjectDoubleMix(id);
        }
        return new ProjectLocal(id);
    }

    public boolean isProTemplate() {
        SelectedTemplate selected = SelectedTemplate.instance;
        // The checks run in a fixed order and the first non-null selection decides, so a feature
        // wins over a mix item.
        if (selected.feature != null) {
            return selected.feature.pro;
        } else if (selected.mixItem != null) {
            return selected.mixItem.pro == 1;
        } else if (selected.doubleMixItem != null) {
            return selected.doubleMixItem.pro == 1;
        } else if (selected.cartoonItem != null) {
            return selected.cartoonItem.pro == 1;
        }
        return false;
    }

    public void setupRender() {
        FeatureRenderView renderView = binding.renderView;
        EraserRenderer render = renderView.getFeatureRender();
        render.project = project;
        render.baseProject = baseProject;
        render.historyProject = currentProject;
        render.listener = new EditRectListener(this);
        // One erase flag per layer, sized from the layer count at setup.
        render.eraseFlags = new boolean[project.layers.size()];
        // 重新打开时恢复保存的图层位置、擦除结果和蒙版
        render.eraseEnabled = isFromHistory;
        // A reopened project uses its saved aspect when that is positive, otherwise width over
        // height. A new project always uses width over height.
        float aspect = currentProject.aspect > 0 ? currentProject.aspect : project.width / (float) project.height;
        if (!isFromHistory) {
            aspect = project.width / (float) project.height;
        }
        // The renderer gets the aspect through offsetX, and the canvas and crop views get the same
        // value, so all three match.
        render.offsetX = aspect;
        binding.canvasView.setCanvasAspect(aspect);
        binding.cropView.setCanvasAspect(aspect);
        binding.magnifierView.setOtherSurfaceView(renderView);
        binding.rectView.setVisibility(View.INVISIBLE);
        renderView.requestRedraw();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backImage) {
            onBackPressed();
        } else if (v == binding.tvSave) {
            save();
        } else if (v == binding.tvCanvas) {
            // Opening the canvas menu first closes the eraser, and opening the eraser first
            // cancels an open canvas menu, so a tap leaves at most one of the two menus open.
            closeEraser();
            canvasMenu.setVisible(true);
        } else if (v == binding.tvEraser) {
            if (isMenuVisible(canvasMenu)) {
                canvasMenu.onClickIvMenuCancel();
            }
            eraserMenu.setVisible(true);
        }
    }

    public static boolean isMenuVisible(com.calvinia.cartoon.feature.editlocal.menu.BaseEditLocalMenu menu) {
        // A menu counts as visible only when it is initialized, has a root view and that view is
        // VISIBLE. A null or never-opened menu is not visible.
        return menu != null && menu.initialized && menu.menuRootView != null
                && menu.menuRootView.getVisibility() == View.VISIBLE;
    }

    public void closeEraser() {
        if (isMenuVisible(eraserMenu)) {
            eraserMenu.close();
        }
    }

    /**
     * 橡皮擦关闭后在渲染线程把擦除结果和蒙版存到工程里（渲染不可用时没有可存的）
     */
    public void saveEraserResult() {
        Handler handler = binding.renderView.renderHandler;
        // There is nothing to store when the render thread has no handler or currentIndex is below
        // 0.
        if (handler != null && binding.renderView.getFeatureRender().currentIndex >= 0) {
            handler.post(new RefreshEraserMarkRunnable(this));
        }
        // This saves without moving the entry to the front of the recent projects.
        saveProject(false);
    }

    /**
     * 工程参数和最近工程信息交给 ProjectManager 保存；toFront 为 true 时移到最近工程的最前面
     */
    public void saveProject(boolean toFront) {
        ProjectManager.getInstance().saveProject(baseProject);
        ProjectManager.getInstance().saveHistoryProject(currentProject, toFront);
    }

    /**
     * 缩略图存到工程目录的 thumbnail.png（主页最近工程用），然后通知主页刷新。bitmap 不回收。
     */
    public void saveThumbnail(Bitmap bitmap) {
        // Nothing is written without a usable bitmap or a history entry to name the path.
        if (bitmap == null || bitmap.isRecycled() || currentProject == null) {
            return;
        }
        // The scale caps the longer side at 400 and never enlarges. For example, 1200 x 800 gives
        // a scale of 1/3 and a 400 x 267 thumbnail, while 300 x 200 is written as is.
        float scale = Math.min(1f, THUMBNAIL_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumbnail = scale < 1f
                ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true)
                : bitmap;
        ImageUtils.saveBitmap(thumbnail, getThumbnailPath(currentProject));
        // Only the scaled copy is recycled, so the caller's bitmap stays usable.
        if (thumbnail != bitmap) {
            thumbnail.recycle();
        }
        // If a refresh callback is registered, it runs on the main thread.
        Runnable refresh = HistoryProject.refreshThumbnailCallback;
        if (refresh != null) {
            ThreadUtil.runDelayedOnMain(refresh, 0L);
        }
    }

    /**
     * 取当前画面的结果图交给 callback（不在主线程）。渲染画过帧时由渲染线程在下一帧读回，
     * 否则（渲染不可用）在 CPU 上按图层合成。
     */
    @SuppressWarnings("unchecked")
    public void requestResultBitmap(final Callback callback) {
        FeatureRenderView renderView = binding.renderView;
        EraserRenderer render = renderView.getFeatureRender();
        RenderTextureView.RenderHandler handler = renderView.renderHandler;
        // The GPU path needs a drawn frame, a handler and an EGL surface. The callback waits in
        // bitmapCache, and the redraw produces the frame that is read back.
        if (render.currentIndex >= 0 && handler != null && handler.eglSurface != null) {
            render.bitmapCache = callback;
            renderView.requestRedraw();
        } else {
            // Otherwise getProjectBitmap composes the layers on the executor, and the callback
            // runs on that pool thread.
            final Project current = project;
            ThreadUtil.executor.execute(() -> callback.onCallback(current.getProjectBitmap()));
        }
    }

    /**
     * 主页最近工程读的缩略图：工程目录下的 thumbnail.png
     */
    public static String getThumbnailPath(HistoryProject project) {
        // The thumbnail sits in the same directory as the info file for that project id.
        return new File(HistoryProject.getInfoPath(project.id)).getParent() + File.separator + "thumbnail.png";
    }

    /**
     * 重新取结果图，更新缩略图和工程的结果图；toFront 交给 saveProject
     */
    public void refreshThumbnail(boolean overwrite) {
        // With a drawn frame, ShowRenderRunnable runs at once on the calling thread. Otherwise the
        // composed bitmap goes to SaveThumbnailCallback.
        if (binding.renderView.getFeatureRender().currentIndex >= 0) {
            new ShowRenderRunnable(this, overwrite).run();
        } else {
            requestResultBitmap(new SaveThumbnailCallback(this, overwrite));
        }
    }

    public void save() {
        if (saving) {
            return;
        }
        saving = true;
        // Open menus are closed, or committed through Done for the canvas menu, before the capture
        // is requested.
        closeEraser();
        if (isMenuVisible(canvasMenu)) {
            canvasMenu.onClickIvMenuDone();
        }
        if (SelectedTemplate.instance.getType() == 2) {
            StatsLogger.logCombinedTemplateResultSave();
        } else {
            StatsLogger.logLocalTemplateEditSave();
        }
        // The dialog goes to SaveBitmapCallback together with the activity.
        LoadingDialog2 dialog = new LoadingDialog2(this);
        dialog.show();
        requestResultBitmap(new SaveBitmapCallback(this, dialog));
    }

    /**
     * 结果图已写到 path（广告之后，在主线程）：更新工程，打开完成页
     */
    public void onSaveFinished(String path) {
        // saving is cleared before the lifecycle check, so it is reset even when this call returns
        // early.
        saving = false;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A finished save moves the entry to the front of the recent projects.
        saveProject(true);
        refreshThumbnail(true);
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("imagePath", path);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back cancels the canvas menu first, then the eraser menu, and leaves the page only when
        // both are closed.
        if (isMenuVisible(canvasMenu)) {
            canvasMenu.onClickIvMenuCancel();
            return;
        }
        if (isMenuVisible(eraserMenu)) {
            eraserMenu.onClickCancel();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is nothing to store when no project was read.
        if (project == null) {
            return;
        }
        // 手势移动的图层位置在 project 里，离开时存下来
        saveProject(false);
        final Project saved = project;
        ThreadUtil.executor.execute(() -> LocalProjectFile.save(saved));
    }

    @Override
    public void onDestroy() {
        // The feature is released by a runnable posted to the render thread, and only when a
        // project was set up and the handler exists.
        if (binding != null && project != null) {
            Handler handler = binding.renderView.renderHandler;
            if (handler != null) {
                handler.post(new ReleaseFeatureRunnable(this));
            }
        }
        super.onDestroy();
    }
}
