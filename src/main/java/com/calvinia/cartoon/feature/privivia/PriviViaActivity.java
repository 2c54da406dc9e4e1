/*
 * onCreate reads the project (loadData), builds the dispersion and saber state (initEffects) and
 * wires the controls (initViews). It then makes the picture mask on a worker thread and only
 * afterwards starts the engine and frame timer (initPreview). Edits live on the UI thread in
 * dispersion, saberParamBean and hsvValues. Each change hands the engine its own copy through
 * postToGl, asks for a render, and reaches the ProjectAnimate through syncProject and saveEdits.
 * Exports pass startSave, which refuses while saving or when a purchase is needed. startSaving and
 * hideSaveLoading flip the saving, canPreview and playing flags that stop and restart the preview.
 */
package com.calvinia.cartoon.feature.privivia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.ProjectAnimate;
import com.calvinia.cartoon.databinding.ActivityPriviViaBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;
import com.calvinia.cartoon.feature.privivia.dispersion.view.CircleView;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.feature.privivia.render.GestureAnimateRenderView;
import com.calvinia.cartoon.feature.privivia.saber.SaberAdapter;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.result.AnimateResultActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;
import com.garviria.filterset.saber.bean.SaberInfo;
import com.garviria.filterset.saber.bean.SaberParamBean;
import com.garviria.picsfeature.bean.Project;

import java.util.List;
import java.util.Timer;

import animate.render.DispersionRenderer;
import animate.render.SetDispersionTask;
import animate.template.AnimateRenderEngine;
import app.dialog.AlertDialog;
import app.dialog.AnimateSaveDialog;
import app.dialog.SaveDialog;
import app.dialog.SaveOptionDialog;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.edit.util.ImageUtils;
import app.feature.export.effect.DispersionExporter;
import app.gl.filter2.TextureProgram;
import app.manager.AnimateItemManager;
import app.manager.BillingManager;
import app.manager.DispersionManager;
import app.manager.ProjectManager;
import app.manager.SaberConfigManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.privivia.AnimateTimerTask;
import app.privivia.CancelSaveListener;
import app.privivia.DispersionTouchListener;
import app.privivia.ExportBitmapCallback;
import app.privivia.ApplyDispersionRunnable2;
import app.privivia.LayoutResetTask;
import app.privivia.Mp4SaveListener;
import app.privivia.PreviewSurfaceListener;
import app.privivia.PriviViaGestureListener;
import app.privivia.PriviViaNoopClickListener;
import app.privivia.PriviViaTouchListener;
import app.privivia.PurchaseRequestListener;
import app.privivia.ResizeViewRunnable;
import app.privivia.SaveGifListener;
import app.util.CanvasRect;
import app.util.ThreadUtil;
import app.util.ToastUtil;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import lib.gif.GifMaker;
import lib.media.export.ExportProcessor;

/**
 * 动态模板编辑页。预览由 AnimateRenderEngine 在 GestureAnimateRenderView 的 GL 线程上逐帧合成；
 * 模板（或用户）带消散时可换预设、调密度 / 粒子 / 速度、切换方向模式、拖动设方向、捏合调粒子大小；
 * 光剑可换预设和调颜色。保存走 ProjectAnimate 的 GIF / MP4 导出，完成后进入 AnimateResultActivity。
 *
 * Extras: "project" (Project, from the upload screens) and "hasGetReward" (boolean); or, when reopened
 * from recent projects, "isFromHistory" (true), "historyProject" (HistoryProject) and "baseProject"
 * (the ProjectAnimate).
 */
public class PriviViaActivity extends BaseActivity {

    public static final String TAG = "PriviViaActivity";
    public static final int requestCode = 1001;
    /** Purchase page source codes. */
    public static final int PURCHASE_FROM_EDIT = 28;
    public static final int PURCHASE_FROM_DISPERSION = 26;

    /**
     * The ids skip 4 because the fifth text view toggles the dispersion mode instead of opening a
     * panel.
     */
    public static final int TAB_EFFECT = 0;
    public static final int TAB_DENSITY = 1;
    public static final int TAB_PARTICLE = 2;
    public static final int TAB_SPEED = 3;
    public static final int TAB_SABER = 5;

    /**
     * resetTabs paints every label in the normal color, then selectTab paints the chosen one in
     * the selected color.
     */
    private static final int COLOR_TAB_SELECTED = Color.parseColor("#EDEDED");
    private static final int COLOR_TAB_NORMAL = Color.parseColor("#8A8A8E");

    public ActivityPriviViaBinding binding;
    public Unbinder unbinder;
    /** Views of the layout the binding does not keep. */
    public RelativeLayout tabLayout;
    public TextView valueText;

    public AnimateItem animateItem;
    public Project project;
    public ProjectAnimate animateProject;
    /** The same ProjectAnimate under the name some callers use. */
    public ProjectAnimate projectAnimate;
    public HistoryProject historyProject;
    /**
     * True when the editor was reopened from history. initEffects then skips saving the project
     * and the history entry on entry.
     */
    public boolean fromSavedProject;
    /**
     * With a reward granted, needsPurchase lets a pro template be exported without VIP access.
     */
    public boolean hasGetReward;

    public AnimateRenderEngine renderEngine;
    /** The same engine under the name the export listeners use. */
    public AnimateRenderEngine renderer;
    /** The project's folder, for the MP4 renderer. */
    public String dirPath;
    /** Exports running now (one of them), so leaving the editor can stop them. */
    public ExportProcessor exportProcessor;
    public GifMaker gifExporter;
    /** Dialogs closed when a save is cancelled (PriviViaSaveDialogListener). */
    public android.app.Dialog saveDialog;
    public android.app.Dialog exitDialog;
    /** The user confirmed cancelling the running save. */
    public boolean saveConfirmed;
    public TextureProgram textureProgram;
    public Timer timer;
    /** Preview time in microseconds. */
    public long playbackTime;
    /**
     * These are volatile so a write on the UI thread is seen by other threads, such as the Timer
     * thread, without locking.
     */
    public volatile boolean surfaceReady;
    public volatile boolean playing = true;
    /** Playback was paused by the user (play button), so onResume does not restart it. */
    public boolean pausedByUser;
    /**
     * Set false by startSaving and true again by hideSaveLoading, so the preview is off for the
     * whole export.
     */
    public boolean canPreview = true;
    /**
     * While true, a second export is refused and the back key cancels the running export instead
     * of leaving.
     */
    public boolean saving;
    /**
     * Set in loadData when any project layer has canMove set.
     */
    public boolean hasMovableLayer;

    /** Dispersion being edited; null when neither the template nor the user has one. */
    public Dispersion dispersion;
    /** The template's dispersion, for reset. */
    public Dispersion originalDispersion;
    /** Values last saved into the project. */
    public Dispersion appliedDispersion;
    /** Copies the touch listeners take after a direction drag / a pinch. */
    public Dispersion tempDispersion;
    public Dispersion dispersionCopy;
    public String exportPath;
    public DispersionListAdapter dispersionAdapter;
    public List<Dispersion> dispersions;

    public SaberAdapter saberAdapter;
    public List<SaberInfo> saberInfos;
    public SaberInfo saberInfo;
    public SaberInfo selectedSaberInfo;
    /** Saber params shown in the preview; null while no saber is on. */
    public SaberParamBean saberParamBean;
    /** The template's saber params, for reset. */
    public SaberParamBean originalSaberParam;
    /**
     * HSV of the saber body color. The slider changes only the hue (index 0); saturation and value
     * keep what the last colorToHSV call wrote.
     */
    public final float[] hsvValues = new float[]{0f, 1f, 1f};
    /**
     * Makes the color-adjust event log at most once per editor instance.
     */
    public boolean colorAdjusted;

    /**
     * Decides which value the single slider reads and writes.
     */
    public int currentTab = TAB_EFFECT;
    public AlertDialog alertDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privivia);
        // The binding is taken from the content set just above, so setContentView has to come
        // first.
        binding = bindViews();
        tabLayout = findViewById(R.id.rl_tab);
        valueText = findViewById(R.id.progress_text);
        // ButterKnife's binding is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        showHintAt(binding.toolbarLayout, false);
        // On failure nothing else is set up. The early return keeps initEffects and initViews from
        // reading a null project or template.
        if (!loadData()) {
            ToastUtil.showToast(getString(R.string.privivia_load_failed));
            finish();
            return;
        }
        initEffects();
        initViews();
        // The mask of the user picture is made off the main thread before the first frame
        prepareInBackground(this, binding.loadingLayout, this::prepareDispersionMask, this::initPreview);
        StatsLogger.logTemplateEvent("动态模板编辑页_进入", "1.7");
        // The template is added to the recent list only when a home item is selected.
        if (SelectedTemplate.instance.homeToonItem != null) {
            ProjectManager.getInstance().addRecent(SelectedTemplate.instance.homeToonItem.id);
        }
    }

    /**
     * Builds the binding from the inflated layout.
     */
    /**
     * Shows loading, runs work on a worker thread, then (unless the activity has gone) hides
     * loading and runs then on the UI thread.
     */
    public static void prepareInBackground(final Activity activity, final View loading, final Runnable work,
                                           final Runnable then) {
        // The loading view is shown on the calling thread before the work is queued.
        loading.setVisibility(View.VISIBLE);
        ThreadUtil.executor.execute(() -> {
            work.run();
            activity.runOnUiThread(() -> {
                // After the activity is gone, neither the loading view is hidden nor then run.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                loading.setVisibility(View.GONE);
                then.run();
            });
        });
    }

    public ActivityPriviViaBinding bindViews() {
        return ActivityPriviViaBinding.bind(findViewById(R.id.root_layout));
    }

    /**
     * Reads the project from the intent (new from upload, or reopened from history). Returns false
     * when the project or its template is missing.
     */
    public boolean loadData() {
        Intent intent = getIntent();
        // The reward flag is read on both paths; only needsPurchase uses it.
        hasGetReward = intent.getBooleanExtra("hasGetReward", false);
        AnimateItem templateItem;
        // On the history path both objects come from the extras, and baseProject has to be a
        // ProjectAnimate or loading fails.
        if (intent.getBooleanExtra("isFromHistory", false)) {
            historyProject = (HistoryProject) intent.getSerializableExtra("historyProject");
            BaseProject baseProject = (BaseProject) intent.getSerializableExtra("baseProject");
            if (historyProject == null || !(baseProject instanceof ProjectAnimate)) {
                return false;
            }
            animateProject = (ProjectAnimate) baseProject;
            project = animateProject.project;
            // The template is looked up by the history's id. SelectedTemplate is filled from it
            // only when no animate item is selected yet.
            templateItem = AnimateItemManager.INSTANCE.getAnimateItem((int) historyProject.templateId);
            if (templateItem != null && SelectedTemplate.instance.animateItem == null) {
                SelectedTemplate.instance.animateItem = templateItem;
            }
            fromSavedProject = true;
        } else {
            // The new-project path relies on SelectedTemplate already holding the chosen animate
            // item.
            project = (Project) intent.getSerializableExtra("project");
            templateItem = SelectedTemplate.instance.animateItem;
            if (project == null || templateItem == null) {
                return false;
            }
            animateProject = new ProjectAnimate(project.id);
            animateProject.templateId = templateItem.id;
            animateProject.project = project;
            historyProject = new HistoryProject(4, project.id);
            historyProject.templateId = templateItem.id;
            historyProject.pro = templateItem.pro;
            // Width over height, for example 1080 by 1440 gives 0.75. A height of 0 gives 1
            // instead of an infinite ratio.
            historyProject.aspect = project.height == 0 ? 1f : project.width * 1f / project.height;
        }
        // This check also covers a history project whose template id finds no item, and sizes of 0
        // or less, so later width / height divisions have a positive divisor.
        if (project == null || templateItem == null || project.width <= 0 || project.height <= 0) {
            return false;
        }
        projectAnimate = animateProject;
        dirPath = Project.getProjectDir(project.id);
        // The editor works on its own copy, so the template list is never changed
        animateItem = templateItem.clone();
        // Defaults are 24 fps and 3 seconds. The frame timer period and the MP4 duration are both
        // derived from these two values.
        if (animateItem.fps <= 0) {
            animateItem.fps = 24;
        }
        if (animateItem.time <= 0f) {
            animateItem.time = 3f;
        }
        // The loop stops at the first movable layer.
        for (com.garviria.picsfeature.bean.layer.Layer layer : project.layers) {
            if (layer.canMove) {
                hasMovableLayer = true;
                break;
            }
        }
        return true;
    }

    /**
     * Sets up the dispersion and saber state from the template and the saved project.
     */
    public void initEffects() {
        // The preset list may be null. presetById, selectDispersionPreset and resetEffects all
        // check for that.
        dispersions = DispersionManager.getInstance().getDispersions();
        if (animateItem.dispersionBean != null) {
            // A separate copy of the template's dispersion is kept so resetEffects can restore it
            // after edits.
            originalDispersion = new Dispersion(animateItem.dispersionBean);
        }
        Dispersion start = animateItem.dispersionBean;
        DispersionInfo info = animateProject.dispersionInfo;
        if (info != null) {
            // Saved values win over the template. They are laid onto a copy of the template
            // dispersion or, when the template has none, onto a copy of the preset with the saved
            // id (a default Dispersion if no preset matches).
            start = applyInfo(start != null ? new Dispersion(start) : presetById(info.id), info);
        }
        if (start != null) {
            dispersion = new Dispersion(start);
            if (dispersion.direction == null) {
                // x and y are fractions of the preview size (see positionDirectionMark), so (1,
                // 0.5) is the right edge at half height.
                dispersion.direction = new PointF(1f, 0.5f);
            }
            // dispersion, appliedDispersion and the item's dispersionBean are three separate
            // copies. Slider edits to dispersion reach the other two only when they are pushed or
            // synced.
            appliedDispersion = new Dispersion(dispersion);
            animateItem.dispersionBean = new Dispersion(dispersion);
        }

        saberInfos = SaberConfigManager.getInstance().getSaberInfos();
        originalSaberParam = animateItem.saberParamBean == null ? null : animateItem.saberParamBean.clone();
        if (animateProject.saberParamBean != null) {
            saberParamBean = animateProject.saberParamBean.clone();
            // The saved preset is matched by id. If no id matches, no saber preset is marked as
            // selected.
            if (animateProject.saberInfo != null && saberInfos != null) {
                for (SaberInfo item : saberInfos) {
                    if (item.id == animateProject.saberInfo.id) {
                        selectedSaberInfo = item;
                        break;
                    }
                }
            }
        } else if (animateItem.saberParamBean != null) {
            // With template saber params only, the first preset in the list is marked as selected.
            saberParamBean = animateItem.saberParamBean.clone();
            if (saberInfos != null && !saberInfos.isEmpty()) {
                selectedSaberInfo = saberInfos.get(0);
            }
        }
        saberInfo = selectedSaberInfo;
        // The item gets its own clone, so later changes to saberParamBean do not change the item
        // until applySaber or syncProject runs.
        animateItem.saberParamBean = saberParamBean == null ? null : saberParamBean.clone();
        if (saberParamBean != null) {
            // Seeds hsvValues from the body color so the hue slider starts at the current hue.
            Color.colorToHSV(saberParamBean.body.getDiffuseColor(), hsvValues);
        }
        // The starting state is written into animateProject before it is saved below.
        syncProject();
        if (!fromSavedProject) {
            ProjectManager.getInstance().saveProject(animateProject);
            ProjectManager.getInstance().saveHistoryProject(historyProject, true);
        }
    }

    /**
     * Returns a copy so edits never change the shared list entry. An unknown id gives a default
     * Dispersion.
     */
    private Dispersion presetById(int id) {
        if (dispersions != null) {
            for (Dispersion d : dispersions) {
                if (d.id == id) {
                    return new Dispersion(d);
                }
            }
        }
        return new Dispersion();
    }

    /**
     * Overwrites d in place and returns it. The direction is replaced only when the saved array
     * has at least two values; otherwise d keeps its own.
     */
    private static Dispersion applyInfo(Dispersion d, DispersionInfo info) {
        d.id = info.id;
        d.shape = info.shape;
        d.density = info.density;
        d.pointFactor = info.pointFactor;
        d.speed = info.speed;
        d.sizeScale = info.sizeScale;
        d.mode = info.mode;
        if (info.direction != null && info.direction.length >= 2) {
            d.direction = new PointF(info.direction[0], info.direction[1]);
        }
        return d;
    }

    public void initViews() {
        binding.tabOneText.setOnClickListener(new TabClickListener(TAB_EFFECT));
        binding.tabTwoText.setOnClickListener(new TabClickListener(TAB_DENSITY));
        binding.tabThreeText.setOnClickListener(new TabClickListener(TAB_PARTICLE));
        binding.tabFourText.setOnClickListener(new TabClickListener(TAB_SPEED));
        binding.tabSixText.setOnClickListener(new TabClickListener(TAB_SABER));
        // The fifth label flips the dispersion mode and does not change the open tab.
        binding.tabFiveText.setOnClickListener(v -> toggleMode());
        // The back image resets the effects to the template; leaving the editor goes through
        // onBackPressed.
        binding.backImage.setOnClickListener(v -> resetEffects());
        binding.saveImage.setOnClickListener(v -> exportGif());
        binding.shareImage.setOnClickListener(v -> exportMp4());
        // Setting even a null click listener makes the view clickable, so the loading overlay
        // takes taps meant for the views under it.
        binding.loadingLayout.setOnClickListener(null);
        // The "nothing to adjust" hint swallows taps
        binding.emptyLayout.setOnClickListener(PriviViaNoopClickListener.INSTANCE);
        binding.progressSeekBar.setOnSeekBarChangeListener(new ValueSeekListener());
        binding.effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        dispersionAdapter = new DispersionListAdapter(this);
        dispersionAdapter.setItems(dispersions);
        // A tap on a preset goes to onDispersionPresetClick, which may open the purchase page
        // instead of applying it.
        dispersionAdapter.listener = new DispersionListAdapter.OnDispersionClickListener() {
            @Override
            public void onDispersionClick(Dispersion d) {
                onDispersionPresetClick(d);
            }
        };
        // Highlights the preset that matches the starting dispersion, if any.
        selectDispersionPreset();

        saberAdapter = new SaberAdapter(saberInfos);
        saberAdapter.setSelectData(selectedSaberInfo);
        saberAdapter.adjustListener = new PurchaseRequestListener(this);
        saberAdapter.setOnSelectListener(new BaseAdapter.OnItemClickListener<SaberInfo>() {
            @Override
            public void onItemClick(int position, SaberInfo data) {
                onSaberPresetClick(data);
            }
        });

        TouchEventTranView touchView = binding.touchView;
        // The gesture and touch listeners get this activity and change its dispersion state
        // (direction drag, pinch for size).
        touchView.gestureListener = new PriviViaTouchListener(this);
        touchView.touchListener = new DispersionTouchListener(this);

        // Hides the mode toggle when there is no dispersion.
        refreshModeText();
        boolean hasDispersion = dispersion != null;
        boolean hasSaber = saberInfos != null && !saberInfos.isEmpty();
        // The tab row shows when there is a dispersion or any saber preset; otherwise the empty
        // hint shows instead.
        tabLayout.setVisibility(hasDispersion || hasSaber ? View.VISIBLE : View.INVISIBLE);
        binding.emptyLayout.setVisibility(hasDispersion || hasSaber ? View.GONE : View.VISIBLE);
        binding.tabSixText.setVisibility(hasSaber ? View.VISIBLE : View.GONE);
        binding.dividerFour.setVisibility(hasSaber ? View.VISIBLE : View.GONE);
        // Without a dispersion, the saber tab opens first. This also happens when there are no
        // saber presets either, while the empty hint is showing.
        selectTab(hasDispersion ? TAB_EFFECT : TAB_SABER);
    }

    private void selectDispersionPreset() {
        if (dispersion == null || dispersions == null) {
            return;
        }
        for (int i = 0; i < dispersions.size(); i++) {
            Dispersion d = dispersions.get(i);
            // A preset matches by id, or by equal shape when both ids are non-zero. The first
            // match wins, and no match leaves the adapter's selection as it was.
            if (d.id == dispersion.id || (d.equalShape(dispersion) && d.id != 0 && dispersion.id != 0)) {
                dispersionAdapter.setSelectPosition(i);
                return;
            }
        }
    }

    /**
     * Starts the engine, the preview surface and the frame timer.
     */
    public void initPreview() {
        renderEngine = new AnimateRenderEngine(this);
        // Both fields refer to one engine object.
        renderer = renderEngine;
        // The first frame comes back as a bitmap and becomes the backdrop of the preview
        renderEngine.bitmapCallback = new ExportBitmapCallback(this);
        renderEngine.project = project;
        renderEngine.animateItem = animateItem;
        // loadData made sure height is positive, so this division is defined.
        renderEngine.setAspectRatio(project.width * 1f / project.height);
        if (saberParamBean != null) {
            // The engine gets its own clone, so later edits to saberParamBean reach it only
            // through applySaber.
            renderEngine.setSaberParams(saberParamBean.clone());
        }
        final RenderSurfaceView renderView = binding.renderView;
        // Only a GestureAnimateRenderView receives the engine and the gesture listener; another
        // RenderSurfaceView type skips both.
        if (renderView instanceof GestureAnimateRenderView) {
            ((GestureAnimateRenderView) renderView).setAnimateRenderer(renderEngine);
            ((GestureAnimateRenderView) renderView).gestureListener = new PriviViaGestureListener(this);
        }
        renderView.setRenderListener(new PreviewSurfaceListener(this));
        // Both tasks go through the view's message queue, so they run after the current work on
        // the UI thread, ResizeViewRunnable first and then LayoutResetTask.
        renderView.post(new ResizeViewRunnable(this));
        renderView.post(new LayoutResetTask(this));
        startTimer();
    }

    public void startTimer() {
        // Cancelling the old timer first means repeated calls never leave two timers ticking.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // With 24 fps the period is 41 ms (integer division). The max keeps the period at 1 ms or
        // more for fps above 1000, because Timer rejects a period of 0.
        timer.schedule(new AnimateTimerTask(this), 0L, Math.max(1L, 1000L / animateItem.fps));
    }

    /**
     * Mask of the user picture for the dispersion renderer; the path goes to
     * DispersionExporter.exportPath. Runs on a worker thread.
     */
    public void prepareDispersionMask() {
        // Without a dispersion no mask is made and the exporter path is left untouched.
        if (dispersion == null) {
            return;
        }
        // Cleared first so a path left from an earlier editor is not taken as this picture's mask.
        DispersionExporter.exportPath = null;
        try {
            android.graphics.Bitmap bitmap = project.getUserLayerBitmap();
            if (bitmap != null) {
                DispersionExporter.exportDispersion(bitmap, new app.ads.Callback<String>() {
                    @Override
                    public void onCallback(String path) {
                        if (path != null) {
                            DispersionExporter.exportPath = path;
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Falls back when no path was set by the time exportDispersion returns.
        if (DispersionExporter.exportPath == null) {
            // Without a segment mask the user picture itself serves as the mask
            DispersionExporter.exportPath = project.getUserLayerImagePath();
        }
        // exportPath keeps the path this editor used.
        exportPath = DispersionExporter.exportPath;
    }

    // ------------------------------------------------------------------ tabs and panels

    public void selectTab(int tab) {
        currentTab = tab;
        resetTabs();
        TextView selected = tabView(tab);
        if (selected != null) {
            selected.setTextColor(COLOR_TAB_SELECTED);
        }
        // Every tab except the saber tab counts as a dispersion tab. The touch layer is visible
        // only on those tabs and only with a dispersion, while preview gestures are enabled only
        // on the saber tab.
        boolean dispersionTab = tab != TAB_SABER;
        // The touch layer sets the direction and size while a dispersion tab is open; on the saber
        // tab the preview takes move gestures instead.
        binding.touchView.setVisibility(dispersionTab && dispersion != null ? View.VISIBLE : View.GONE);
        if (binding.renderView instanceof GestureAnimateRenderView) {
            ((GestureAnimateRenderView) binding.renderView).gestureEnabled = !dispersionTab;
        }
        // Called after the touch layer's visibility changes, because the mark shows only while
        // that layer is visible.
        positionDirectionMark();
        if (tab == TAB_EFFECT) {
            binding.contentLayout.setVisibility(View.INVISIBLE);
            binding.effectRecycler.setVisibility(View.VISIBLE);
            binding.effectRecycler.setAdapter(dispersionAdapter);
        } else if (tab == TAB_SABER) {
            binding.effectRecycler.setVisibility(View.VISIBLE);
            binding.effectRecycler.setAdapter(saberAdapter);
            binding.contentLayout.setVisibility(saberParamBean != null ? View.VISIBLE : View.INVISIBLE);
            // Scrolls to the selected saber preset; a negative index means none is selected.
            int index = saberAdapter.getSelectIndex();
            if (index >= 0) {
                binding.effectRecycler.scrollToPosition(index);
            }
        } else {
            // The density, particle and speed tabs show only the slider panel.
            binding.effectRecycler.setVisibility(View.INVISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
        // Moves the slider to the value of the newly opened tab.
        refreshControls();
    }

    private TextView tabView(int tab) {
        switch (tab) {
            case TAB_EFFECT:
                return binding.tabOneText;
            case TAB_DENSITY:
                return binding.tabTwoText;
            case TAB_PARTICLE:
                return binding.tabThreeText;
            case TAB_SPEED:
                return binding.tabFourText;
            case TAB_SABER:
                return binding.tabSixText;
            default:
                return null;
        }
    }

    public void resetTabs() {
        // All six labels are reset, including the mode toggle, which no tab selection ever
        // highlights.
        for (TextView tab : new TextView[]{binding.tabOneText, binding.tabTwoText, binding.tabThreeText,
                binding.tabFourText, binding.tabFiveText, binding.tabSixText}) {
            tab.setTextColor(COLOR_TAB_NORMAL);
        }
    }

    public void resetPanels() {
        // Only the label colors are reset; the panels keep their visibility.
        resetTabs();
    }

    public void hidePanels() {
        binding.contentLayout.setVisibility(View.INVISIBLE);
        binding.effectRecycler.setVisibility(View.INVISIBLE);
    }

    /**
     * After ResizeViewRunnable: the touch layer takes the render view's size, the mark follows.
     */
    public void resetLayout() {
        ViewGroup.LayoutParams renderParams = binding.renderView.getLayoutParams();
        ViewGroup.LayoutParams params = binding.touchView.getLayoutParams();
        // Sizes are copied only when the render view has real pixel sizes. MATCH_PARENT and
        // WRAP_CONTENT are negative and so are skipped.
        if (renderParams.width > 0 && renderParams.height > 0) {
            params.width = renderParams.width;
            params.height = renderParams.height;
            binding.touchView.setLayoutParams(params);
        }
        // The mark is placed again because the touch layer's size, which the position is based on,
        // may have changed.
        positionDirectionMark();
    }

    /**
     * Puts the slider at the value of the open tab.
     */
    public void refreshControls() {
        // The effect and saber tabs give -1 here, so they leave the slider as it is unless the
        // saber branch below sets it.
        float value = dispersion == null ? -1 : tabValue(dispersion, currentTab);
        // A value of 0.35 becomes 35.
        int progress = value >= 0 ? Math.round(value * 100) : -1;
        // Hue maps to progress as round((360 - hue) / 3.6): hue 0 gives 100, hue 90 gives 75, hue
        // 360 gives 0.
        if (currentTab == TAB_SABER && saberParamBean != null) {
            // Hue runs backwards on the bar: 0 at the right end
            progress = Math.round((360f - hsvValues[0]) / 3.6f);
        }
        if (progress >= 0) {
            // Clamped to 0..100, so a speed of 1.5 (150) shows as 100.
            binding.progressSeekBar.setProgress(Math.max(0, Math.min(100, progress)));
            // setProgress reaches ValueSeekListener with fromUser false, which only updates the
            // label.
            valueText.setText(String.valueOf(binding.progressSeekBar.getProgress()));
        }
    }

    /**
     * The slider value of tab (density, particles or speed) in d; -1 for the other tabs.
     */
    public static float tabValue(Dispersion d, int tab) {
        // refreshControls reads through this method and ValueSeekListener writes through
        // setTabValue, so both have to map the same tab to the same field.
        if (tab == TAB_DENSITY) {
            return d.density;
        } else if (tab == TAB_PARTICLE) {
            return d.pointFactor;
        } else if (tab == TAB_SPEED) {
            return d.speed;
        }
        return -1;
    }

    /**
     * Sets the value of tab (density, particles or speed) in d; false for the other tabs.
     */
    public static boolean setTabValue(Dispersion d, int tab, float value) {
        if (tab == TAB_DENSITY) {
            d.density = value;
        } else if (tab == TAB_PARTICLE) {
            d.pointFactor = value;
        } else if (tab == TAB_SPEED) {
            d.speed = value;
        } else {
            return false;
        }
        return true;
    }

    public void refreshModeText() {
        // Mode 1 shows the gather-in text; any other mode shows the disperse-out text.
        boolean gather = dispersion != null && dispersion.mode == 1;
        binding.tabFiveText.setText(gather ? R.string.privivia_mode_in : R.string.privivia_mode_out);
        binding.tabFiveText.setVisibility(dispersion != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches between dispersing outward (0) and gathering in (1).
     */
    public void toggleMode() {
        if (dispersion == null) {
            return;
        }
        // Mode 1 becomes 0, and any other value becomes 1.
        dispersion.mode = dispersion.mode == 1 ? 0 : 1;
        refreshModeText();
        // The shape does not change, so applyDispersion is enough and the heavier preset change is
        // not needed.
        applyDispersion(dispersion);
        saveEdits();
    }

    /**
     * Back to the template's dispersion and saber.
     */
    public void resetEffects() {
        if (originalDispersion != null) {
            // Restores a fresh copy of the template's dispersion, so the kept original is never
            // edited.
            dispersion = new Dispersion(originalDispersion);
        } else if (dispersion != null && dispersions != null && !dispersions.isEmpty()) {
            // When the template had no dispersion but the user has one, reset falls back to the
            // first preset.
            dispersion = new Dispersion(dispersions.get(0));
        }
        if (dispersion != null && dispersion.direction == null) {
            dispersion.direction = new PointF(1f, 0.5f);
        }
        if (dispersion != null) {
            // The preset path is used because the reset shape may differ from the edited one.
            changeDispersionPreset(dispersion);
            selectDispersionPreset();
        }
        SaberParamBean saber = originalSaberParam == null ? null : originalSaberParam.clone();
        if (saber != null) {
            Color.colorToHSV(saber.body.getDiffuseColor(), hsvValues);
        }
        // The first saber preset is marked only when the template has saber params; otherwise no
        // preset is selected.
        selectedSaberInfo = saber == null || saberInfos == null || saberInfos.isEmpty() ? null : saberInfos.get(0);
        saberInfo = selectedSaberInfo;
        saberAdapter.setSelectData(selectedSaberInfo);
        saberAdapter.notifyDataSetChanged();
        // With null params, applySaber removes the saber from the item and from the engine.
        applySaber(saber);
        refreshModeText();
        refreshControls();
        positionDirectionMark();
        saveEdits();
    }

    // ------------------------------------------------------------------ dispersion

    public void onDispersionPresetClick(Dispersion preset) {
        // Presets with a non-zero state need VIP access. Without it the purchase page opens and
        // nothing changes.
        if (!BillingManager.hasVipAccess() && preset.state != 0) {
            PurchaseActivity.launch(this, PURCHASE_FROM_DISPERSION, null);
            return;
        }
        StatsLogger.logFeatureEvent("动态模板_分散_预设样式点击", "2.1");
        // Works on a copy so the shared preset list is never edited.
        Dispersion next = new Dispersion(preset);
        // The user's direction is kept across presets
        if (dispersion != null && dispersion.direction != null) {
            // Copies the coordinates into a new PointF, so the new dispersion does not share the
            // old point object.
            next.direction = new PointF(dispersion.direction.x, dispersion.direction.y);
        } else if (next.direction == null) {
            next.direction = new PointF(1f, 0.5f);
        }
        dispersion = next;
        changeDispersionPreset(dispersion);
        refreshModeText();
        saveEdits();
    }

    /**
     * A new preset (shape may change): the renderer reloads its programs and shape on the GL
     * thread.
     */
    public void changeDispersionPreset(final Dispersion d) {
        // The copy is taken on the UI thread, so slider edits made after this call do not reach
        // the GL thread's object. The item gets a separate copy of its own.
        final Dispersion copy = new Dispersion(d);
        animateItem.dispersionBean = new Dispersion(copy);
        postToGl(new Runnable() {
            @Override
            public void run() {
                DispersionRenderer renderer = renderEngine == null ? null : renderEngine.dispersionFilter;
                if (renderer != null) {
                    // The task runs inline because this code already runs on the GL thread.
                    // updateDispersion then applies the same values.
                    new SetDispersionTask(renderer, copy).run();
                    renderer.updateDispersion(copy);
                }
                if (renderEngine != null) {
                    renderEngine.dispersion = copy;
                }
            }
        });
        // The render request comes after the task is queued, so the next frame is drawn after the
        // queued change.
        requestRender();
    }

    /**
     * Same preset with new values (density, speed, direction ...).
     */
    public void applyDispersion(Dispersion d) {
        if (d == null) {
            return;
        }
        // Same copy rule as changeDispersionPreset: the GL thread only ever sees its own object.
        final Dispersion copy = new Dispersion(d);
        animateItem.dispersionBean = new Dispersion(copy);
        postToGl(new Runnable() {
            @Override
            public void run() {
                DispersionRenderer renderer = renderEngine == null ? null : renderEngine.dispersionFilter;
                if (renderer != null) {
                    renderer.updateDispersion(copy);
                }
            }
        });
        // Keeps the mark in step with a direction change made through this method.
        positionDirectionMark();
        requestRender();
    }

    public static void updateDispersion(PriviViaActivity activity, Dispersion d) {
        // Static form of applyDispersion with the same effect.
        activity.applyDispersion(d);
    }

    /**
     * Places the direction mark over the preview at the dispersion direction.
     */
    public void positionDirectionMark() {
        CircleView mark = binding.circleView;
        // The mark shows only for a dispersion with a non-zero id while the touch layer is
        // visible.
        boolean show = dispersion != null && dispersion.id != 0 && binding.touchView.getVisibility() == View.VISIBLE;
        mark.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show || dispersion.direction == null) {
            return;
        }
        View target = binding.touchView;
        // Before layout the width is 0 and nothing is placed; resetLayout calls this again once
        // sizes are known.
        if (target.getWidth() <= 0) {
            return;
        }
        FrameLayout frame = binding.frameLayout;
        // With a 1080 by 1200 frame and a 1080 by 810 touch layer, left is 0 and top 195.
        // Direction (1, 0.5) then puts the centre at x 1080, y 600, and the mark is shifted by
        // half its own size.
        float left = (frame.getWidth() - target.getLayoutParams().width) / 2f;
        float top = (frame.getHeight() - target.getLayoutParams().height) / 2f;
        float x = left + dispersion.direction.x * target.getLayoutParams().width;
        float y = top + dispersion.direction.y * target.getLayoutParams().height;
        mark.setTranslationX(x - mark.getWidth() / 2f);
        mark.setTranslationY(y - mark.getHeight() / 2f);
    }

    // ------------------------------------------------------------------ saber

    public void onSaberPresetClick(SaberInfo info) {
        StatsLogger.logEvent("动态模板_saber_预设样式点击", "2.1");
        selectedSaberInfo = info;
        saberInfo = info;
        // A preset without params gets a default SaberParamBean, so the saber stays on.
        SaberParamBean params = info.saberParamBean != null ? info.saberParamBean.clone() : new SaberParamBean();
        // Reseeds the HSV values so the hue slider starts from this preset's color.
        Color.colorToHSV(params.body.getDiffuseColor(), hsvValues);
        applySaber(params);
        // The slider panel is shown only while the saber tab is open.
        binding.contentLayout.setVisibility(currentTab == TAB_SABER ? View.VISIBLE : View.INVISIBLE);
        refreshControls();
        saveEdits();
    }

    /**
     * Puts saber params (or none) into the item and the engine.
     */
    public void applySaber(final SaberParamBean params) {
        // saberParamBean holds the passed object itself, while the item and the engine each get
        // their own clone.
        saberParamBean = params;
        animateItem.saberParamBean = params == null ? null : params.clone();
        final SaberParamBean forEngine = params == null ? null : params.clone();
        postToGl(new Runnable() {
            @Override
            public void run() {
                if (renderEngine == null) {
                    return;
                }
                // On the GL thread, null params clear the engine's params and bean and release its
                // saber render object.
                if (forEngine == null) {
                    renderEngine.saberParams = null;
                    renderEngine.saberBean = null;
                    if (renderEngine.saberRender != null) {
                        renderEngine.saberRender.release();
                        renderEngine.saberRender = null;
                    }
                } else {
                    renderEngine.setSaberParams(forEngine);
                }
            }
        });
        requestRender();
    }

    public void setSaberHue(float hue) {
        if (saberParamBean == null) {
            return;
        }
        // Only the hue changes. For example, hue 120 with saturation and value still at 1 gives
        // pure green.
        hsvValues[0] = hue;
        // A clone is edited and applied, and applySaber then makes it the new saberParamBean.
        SaberParamBean params = saberParamBean.clone();
        params.body.diffuseColor = Color.HSVToColor(hsvValues);
        applySaber(params);
    }

    // ------------------------------------------------------------------ saving

    /**
     * Copies the edits into the ProjectAnimate (used by the export and by reopening).
     */
    public void syncProject() {
        // Without a dispersion, the saved dispersionInfo keeps its earlier value.
        if (dispersion != null) {
            appliedDispersion = new Dispersion(dispersion);
            animateProject.dispersionInfo = new DispersionInfo(appliedDispersion);
        }
        // The saber info is stored as the same list object, while the params are stored as a
        // clone.
        animateProject.saberInfo = selectedSaberInfo;
        animateProject.saberParamBean = saberParamBean == null ? null : saberParamBean.clone();
        // The export reads the edited item, not the template from the list
        animateProject.animateItem = animateItem.clone();
    }

    public void saveEdits() {
        syncProject();
        // Writes the synced project at once; every edit path ends in this method or in
        // syncProject.
        ProjectManager.getInstance().saveProject(animateProject);
    }

    public boolean needsPurchase() {
        // Only templates with pro equal to 1 need a purchase, and VIP access or a granted reward
        // lifts that.
        return animateItem.pro == 1 && !BillingManager.hasVipAccess() && !hasGetReward;
    }

    /**
     * Before an export: false while saving, or when the template needs a purchase (the purchase
     * page opens); otherwise saves the edits and returns true.
     */
    private boolean startSave() {
        if (saving) {
            return false;
        }
        if (needsPurchase()) {
            PurchaseActivity.launch(this, PURCHASE_FROM_EDIT, null);
            return false;
        }
        // Edits are saved before the dialog opens, so the export reads the current state.
        saveEdits();
        return true;
    }

    /**
     * GIF: the save dialog, then SaveGifListener -> GifExportStartRunnable -> GifExportRunnable
     * (frames read on the preview's GL thread) -> GifSaveCallback -> the result screen.
     */
    public void exportGif() {
        if (!startSave()) {
            return;
        }
        SaveDialog dialog = new SaveDialog(this);
        dialog.listener = new SaveGifListener(this);
        dialog.show();
    }

    /**
     * MP4: the save dialog, then Mp4SaveListener -> ExportGifRunnable (the video settings) ->
     * ProcessorStartRunnable -> GestureExportTask -> Mp4ExportListener -> the result screen.
     */
    public void exportMp4() {
        if (!startSave()) {
            return;
        }
        SaveOptionDialog dialog = new SaveOptionDialog(this);
        // A time of 3 seconds gives 3,000,000 microseconds.
        long durationUs = (long) (animateItem.time * 1_000_000L);
        dialog.listener = new Mp4SaveListener(this, durationUs, animateItem.fps, project.width * 1f / project.height);
        dialog.show();
    }

    /**
     * An export starts: GIF (gifExporter) or MP4 (exportProcessor).
     */
    public void startExport(ExportProcessor exportProcessor, GifMaker gifExporter) {
        this.exportProcessor = exportProcessor;
        this.gifExporter = gifExporter;
        // On the main thread the saving state starts at once; from other threads it is posted to
        // the UI thread.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            startSaving();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startSaving();
                }
            });
        }
    }

    public void attachExporter(ExportProcessor exportProcessor, GifMaker gifExporter) {
        // Another name for startExport with the same effect.
        startExport(exportProcessor, gifExporter);
    }

    /**
     * Saving state: the preview stops and a loading dialog whose cancel asks to stop the export
     * (CancelSaveListener -> PriviViaSaveDialogListener).
     */
    public void startSaving() {
        // The flags are set before the finishing check, so the preview stops even when no dialog
        // can be shown.
        saving = true;
        canPreview = false;
        playing = false;
        saveConfirmed = false;
        binding.loadingLayout.setVisibility(View.VISIBLE);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // One loading dialog is reused across saves.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A new cancel listener is made for each save, so it holds this save's exporters.
        loadingDialog.cancelListener = new CancelSaveListener(this, exportProcessor, gifExporter);
        loadingDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                // Only a dismissal after a confirmed cancel restores the editor here; the normal
                // end of an export goes through hideLoading.
                if (saveConfirmed) {
                    // The save was cancelled: the editor is usable again
                    saveConfirmed = false;
                    hideSaveLoading(PriviViaActivity.this);
                }
            }
        });
        loadingDialog.show();
    }

    /**
     * Stops a running export (leaving the editor while saving).
     */
    public void cancelExport() {
        // The GIF maker is stopped through its flag and the processor through cancel. Both fields
        // are cleared so a second call does nothing.
        if (gifExporter != null) {
            gifExporter.cancelled = true;
            gifExporter = null;
        }
        if (exportProcessor != null) {
            exportProcessor.cancel();
            exportProcessor = null;
        }
    }

    public static void hideSaveLoading(PriviViaActivity activity) {
        activity.saving = false;
        // Clearing the exporters means a later back press does not try to cancel an export that
        // has already ended.
        activity.gifExporter = null;
        activity.exportProcessor = null;
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.canPreview = true;
        activity.binding.loadingLayout.setVisibility(View.GONE);
        // A pause the user chose with the play button is kept after saving.
        if (!activity.pausedByUser) {
            activity.playing = true;
        }
    }

    /**
     * Export end from any thread (the MP4 export calls it on its own thread).
     */
    public static void hideLoading(final PriviViaActivity activity) {
        // Off the main thread, the method posts itself to the UI thread and returns, so the UI
        // work below always runs there.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading(activity);
                }
            });
            return;
        }
        hideSaveLoading(activity);
        // hideSaveLoading closes the save dialog; dismissLoading runs after it.
        activity.dismissLoading();
    }

    /**
     * Opens the animate result screen; state 0 is an MP4 path (or uri), 1 a GIF path.
     */
    public static void openResult(PriviViaActivity activity, String path, int state) {
        Intent intent = new Intent(activity, AnimateResultActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("state", state);
        activity.startActivity(intent);
    }

    public static void toResult(PriviViaActivity activity, String path, int state) {
        // Another name for openResult with the same effect.
        openResult(activity, path, state);
    }

    // ------------------------------------------------------------------ playback

    public void pausePreview() {
        playing = false;
    }

    public void resumePreview() {
        // Playback restarts only when neither the user's pause nor a running save holds it.
        if (!pausedByUser && !saving) {
            playing = true;
        }
    }

    /**
     * Runs the callback with true on the main thread after what is already queued there.
     */
    public void postAction(final app.ads.Callback callback) {
        // A delay of 0 still queues the call behind messages already waiting on the main thread.
        ThreadUtil.runDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(Boolean.TRUE);
            }
        }, 0L);
    }

    public void requestRender() {
        binding.renderView.requestRender();
    }

    /**
     * Runs the task on the preview's GL thread; without one it runs here (the engine is then not
     * rendering).
     */
    public void postToGl(Runnable task) {
        // When queueEvent refuses the task and there is no engine, the task runs on the calling
        // thread. Its own engine checks then find no engine and change nothing.
        if (!binding.renderView.queueEvent(task) && renderEngine == null) {
            task.run();
        }
    }

    // ------------------------------------------------------------------ clicks (ButterKnife)

    public void onClickIvVip() {
        PurchaseActivity.launch(this, PURCHASE_FROM_EDIT, null);
    }

    public void onClickIvSave() {
        if (saving) {
            return;
        }
        // Both choices go through exportMp4 or exportGif, so the same startSave checks apply.
        AnimateSaveDialog dialog = new AnimateSaveDialog(this);
        dialog.videoListener = new AnimateSaveDialog.Listener() {
            @Override
            public void onClick(AnimateSaveDialog d) {
                exportMp4();
            }
        };
        dialog.imageListener = new AnimateSaveDialog.Listener() {
            @Override
            public void onClick(AnimateSaveDialog d) {
                exportGif();
            }
        };
        dialog.show();
    }

    public void onClickIvPlay() {
        // While playing, the tap pauses and marks the pause as the user's; the next tap plays and
        // clears the mark.
        pausedByUser = playing;
        playing = !playing;
    }

    public void onCLickIvBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While saving, back cancels the export and returns to the editor instead of leaving.
        if (saving) {
            // Back while saving stops the export; the editor is usable again
            cancelExport();
            hideSaveLoading(this);
            return;
        }
        // Syncing first makes the runnable save the current edits.
        syncProject();
        // Saves the project and its history entry, then finishes (PriviViaCallback2)
        new ApplyDispersionRunnable2(this).run();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause does not set pausedByUser, so onResume starts playback again.
        playing = false;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops the frame task before the views go away.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (unbinder != null) {
            try {
                // ButterKnife throws IllegalStateException when the bindings were already cleared,
                // and that case is ignored.
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
            }
            unbinder = null;
        }
        super.onDestroy();
    }

    // ------------------------------------------------------------------ listeners

    public class TabClickListener implements View.OnClickListener {
        public final int tab;

        public TabClickListener(int tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            selectTab(tab);
        }
    }

    /**
     * The one slider: density, particles, speed or saber hue, by the open tab.
     */
    public class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label follows every change, including setProgress calls from refreshControls.
            valueText.setText(String.valueOf(progress));
            if (!fromUser) {
                return;
            }
            // Progress 35 becomes 0.35.
            float value = progress / 100f;
            if (currentTab == TAB_SABER) {
                // The bar runs backwards for hue: progress 25 gives hue 270 and progress 100 gives
                // 0.
                setSaberHue(360f - progress * 3.6f);
                return;
            }
            // The effect tab, or a missing dispersion, leaves the state unchanged.
            if (dispersion == null || !setTabValue(dispersion, currentTab, value)) {
                return;
            }
            // Only the engine and item are updated while dragging; the project is saved when the
            // touch ends.
            applyDispersion(dispersion);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (currentTab == TAB_SABER && !colorAdjusted) {
                StatsLogger.logEvent("动态模板_saber_颜色调节", "2.1");
                colorAdjusted = true;
            }
            // Saving once on release avoids writing the project on every slider step.
            saveEdits();
        }
    }
}
