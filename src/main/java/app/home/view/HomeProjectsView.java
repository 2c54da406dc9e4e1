/*
 * Shows the home screen's history projects in a two-column staggered grid and routes each item's
 * open, save, share and batch actions. Each action stores currentProject and a mode through
 * setMode. If the project needs pro access and the user has none, the purchase screen opens
 * instead, and onProjectAction can later repeat the stored action by mode. Projects load through
 * ProjectManager.getProjectAsync, and the callbacks pass UI work to the main thread. Multi-select
 * keeps its checked items in HistoryManager's shared projects list, which enterMultiSelect fills
 * and exitMultiSelect clears.
 */
package app.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.RenderMode;
import com.garviria.picsfeature.bean.feature.Feature;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.bean.ProjectAnimate;
import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.databinding.LayoutHomeProjectsBinding;
import com.calvinia.cartoon.feature.editserve.EditServerActivity;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.Callback;
import app.dialog.ChoiceDialog;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.TwoButtonDialog;
import app.main.core.dialog.ExportDialog;
import app.edit.util.ImageUtils;
import app.feature.export.effect.EffectManager;
import d.m.a.util.HistoryManager;
import app.home.view.dragsort.DragSortAdapter;
import app.home.view.dragsort.target.RecyclerViewTarget;
import app.manager.AnimateItemManager;
import app.manager.BillingManager;
import app.manager.MixConfigManager;
import app.manager.ProjectManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.manager.ToonCategoryManager;
import app.util.DisplayUtil;
import app.util.ShareHelper;
import app.util.ThreadUtil;
import core.data.BitmapProcessor;
import lib.feature.data.FeatureManager;
import lightcone.com.pack.bean.CartoonGroup;
import common.config.RemoteConfig;
import shared.util.CommonUtil;

public class HomeProjectsView extends RelativeLayout {

    /**
     * Value of setMode's click mode, the one that opens a project.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * setMode makes exactly one of these four true for modes 0 to 3, and onProjectAction checks
     * them in this order to repeat the pending action.
     */
    public boolean isClickMode;
    public boolean isEditMode;
    public boolean isSaveMode;
    public boolean isBatchMode;

    /**
     * Header height in pixels. It starts as 206/1242 of the screen width (1080 * 206 / 1242 = 179
     * with integer division) and is then reassigned in the constructor. The final value is the
     * list's top margin, the divider's height and the multi-select bar's top margin.
     */
    public int thumbHeight;
    /**
     * Distance from this view's top to the first grid row; the list's top padding is topPadding
     * minus thumbHeight because the list already sits thumbHeight lower.
     */
    public int topPadding;
    /**
     * Project of the most recent open, save or share request, kept so onProjectAction can repeat
     * that request.
     */
    public HistoryProject currentProject;
    public HomeProjectsAdapter adapter;

    public TwoButtonDialog templateDialog;
    public ChoiceDialog choiceDialog;
    public LoadingDialog loadingDialog;

    public final Context context;
    public final MainActivity activity;
    public final LayoutHomeProjectsBinding binding;
    /**
     * Only picks which statistics event onTemplateClick logs; opening works the same either way.
     */
    public boolean isFromEditOption;
    public ActivityResultLauncher<Intent> purchaseLauncher;
    /**
     * When true, every pro check in this class is skipped.
     */
    public boolean isPurchased;

    public MultiSelectProjectView multiSelectView;
    /**
     * Projects that processBatch saves when onProjectAction runs in batch mode.
     */
    public List<HistoryProject> batchList;
    /**
     * True between enterMultiSelect and exitMultiSelect; while it is set, updateMaskVisibility
     * keeps the footer hidden.
     */
    public boolean isSelecting;

    public HomeProjectsView(Context context) {
        super(context, null, 0);
        this.context = context;
        activity = (MainActivity) context;
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_projects, this, false);
        addView(root);

        // The binding has no bind method, so its views are looked up here.
        binding = new LayoutHomeProjectsBinding((RelativeLayout) root, root.findViewById(R.id.icon),
                root.findViewById(R.id.moreIcon), root.findViewById(R.id.icon2),
                root.findViewById(R.id.content), root.findViewById(R.id.emptyLayout),
                root.findViewById(R.id.lottieAnimationView), root.findViewById(R.id.footer),
                root.findViewById(R.id.header), root.findViewById(R.id.myProjectsList),
                root.findViewById(R.id.title), root.findViewById(R.id.topLine),
                root.findViewById(R.id.vDividerProjectsBottom));
        // This is a static hook on HistoryProject, so each new view replaces the previous view's
        // runnable.
        HistoryProject.refreshThumbnailCallback = new RefreshHomeRunnable(this);
        // Only on Android 7.0 and 7.1 (API 24 and 25) is the Lottie animation drawn in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            binding.lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
        }
        // Posted to the view, so LottieLayoutTask runs later on the main thread rather than during
        // construction.
        binding.lottieAnimationView.post(new LottieLayoutTask(this));
        binding.title.setVisibility(View.GONE);

        thumbHeight = DisplayUtil.getScreenWidth() * 206 / 1242;
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) binding.emptyLayout.getLayoutParams();
        // The empty-state view starts 22dp above the first header height. For example, at width
        // 1080 with 22dp as 66 px, the margin is 179 - 66 = 113 px.
        lp1.topMargin = thumbHeight - DisplayUtil.dpToPx(22.0f);

        topPadding = CommonUtil.scaleToScreen(500, 1242);
        // thumbHeight is recomputed here. The empty layout above used the first value, while the
        // list, the divider and the multi-select bar use this one.
        thumbHeight = CommonUtil.scaleToScreen(206, 1242) - DisplayUtil.dpToPx(22.0f);

        adapter = new HomeProjectsAdapter(context);
        List<HistoryProject> list = ProjectManager.getInstance().getHistoryProjects();
        // clear the pro flag of projects whose template is free now
        for (HistoryProject project : list) {
            // Type 0 looks up a feature, 1 a cartoon item, 2 a mix item and 4 an animate item.
            // Other types, and ids with no match, keep their flag. The flag is only lowered, never
            // raised, and it is changed on the project objects before the adapter gets the list.
            if (project.type == 0) {
                Feature feature = FeatureManager.getInstance().getFeature((int) project.templateId);
                if (feature != null && !feature.pro && project.pro == 1) {
                    project.pro = 0;
                }
            } else if (project.type == 1) {
                CartoonGroup.CartoonItem cartoonItem = BitmapProcessor.instance.getCartoonItem((int) project.templateId);
                if (cartoonItem != null && cartoonItem.pro == 0 && project.pro == 1) {
                    project.pro = 0;
                }
            } else if (project.type == 2) {
                MixItem mixItem = MixConfigManager.instance.getMixItem((int) project.templateId);
                if (mixItem != null && mixItem.pro == 0 && project.pro == 1) {
                    project.pro = 0;
                }
            } else if (project.type == 4) {
                AnimateItem animateItem = AnimateItemManager.INSTANCE.getAnimateItem((int) project.templateId);
                if (animateItem != null && animateItem.pro == 0 && project.pro == 1) {
                    project.pro = 0;
                }
            }
        }
        adapter.setDataList(ProjectManager.getInstance().getHistoryProjects());
        // Two columns scrolling vertically, so items in each column can have different heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.myProjectsList.setLayoutManager(layoutManager);
        binding.myProjectsList.setAdapter(adapter);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.myProjectsList.getLayoutParams();
        lp2.topMargin = thumbHeight;
        // The list sits thumbHeight down and is padded by topPadding - thumbHeight, so its first
        // row begins topPadding from this view's top.
        binding.myProjectsList.setPadding(0, topPadding - thumbHeight, 0, 0);
        // With clipping off, rows stay drawn while they scroll through that padding.
        binding.myProjectsList.setClipToPadding(false);
        ((RelativeLayout.LayoutParams) binding.vDividerProjectsBottom.getLayoutParams()).height = thumbHeight;

        // The adapter forwards item taps, project choices, long presses and menu picks to these
        // listeners, each bound to this view.
        adapter.setOnSelectListener(new HistoryItemClickListener(this));
        adapter.setOnChooseProjectListener(new ChooseProjectListener(this));
        adapter.setOnLongPressListener(new HistoryLongPressListener(this));
        adapter.setOnMenuListener(new HistoryItemClickCallback(this));

        binding.icon2.setOnClickListener(new HomePurchaseClickListener(this));
        binding.moreIcon.setOnClickListener(new SettingClickListener(this));
        RecyclerView.OnScrollListener scrollListener = new HomeScrollListener(this);
        binding.myProjectsList.addOnScrollListener(scrollListener);
        ImageUtils.applyOverScroll(binding.myProjectsList, 0);
        ProjectTouchHelperCallback callback = new ProjectTouchHelperCallback(this);
        DragSortAdapter dragSortAdapter = new DragSortAdapter(new RecyclerViewTarget(binding.myProjectsList, callback));
        dragSortAdapter.scrollPageListener = new ScrollPageListener(this);
        // This runs in the constructor because AndroidX allows registerForActivityResult only
        // before the activity is started, so this view must be built before that point.
        purchaseLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProjectResultCallback(this));
    }

    /**
     * 进入多选模式
     * @param item 初始勾选的item
     */
    public static void enterMultiSelect(HomeProjectsView homeProjectsView, HistoryProject item) {
        StatsLogger.logToonHubEvent("历史工程页_批量管理_总进入", "1.8");

        homeProjectsView.binding.topLine.setVisibility(View.VISIBLE);
        homeProjectsView.binding.vDividerProjectsBottom.setVisibility(View.VISIBLE);

        // The bar is created once and added to the activity's root layout; after that it is only
        // shown or hidden.
        if (homeProjectsView.multiSelectView == null) {
            homeProjectsView.multiSelectView = new MultiSelectProjectView(homeProjectsView.context);
            homeProjectsView.activity.binding.root.addView(homeProjectsView.multiSelectView);
        } else {
            homeProjectsView.multiSelectView.setVisibility(View.VISIBLE);
        }
        homeProjectsView.binding.footer.setVisibility(View.GONE);

        homeProjectsView.isSelecting = true;
        // The count starts at 1 because the given item is checked on entry.
        homeProjectsView.multiSelectView.updateSelection(1);

        ((RelativeLayout.LayoutParams) homeProjectsView.multiSelectView.getLayoutParams()).topMargin = homeProjectsView.thumbHeight;
        homeProjectsView.adapter.setInSelectState(true);
        // The selection is shared through HistoryManager, and exitMultiSelect clears it.
        HistoryManager.getInstance().projects.add(item);

        homeProjectsView.adapter.refreshIconOnly();

        // A new count listener is set on every entry.
        homeProjectsView.multiSelectView.setMultiSelectViewListener(new HistoryCountListenerAdapter(homeProjectsView));
    }

    public final void processBatch(List<HistoryProject> list) {
        // Leaves multi-select before saving starts, which hides the bar and clears
        // HistoryManager's selection.
        exitMultiSelect();
        // Cancel flag read by SaveProjectsRunnable. cancelTask sets it and releases EffectManager,
        // and the dialog's cancel listener is given cancelTask.
        AtomicBoolean flag = new AtomicBoolean(false);
        // Failure and success tallies that SaveProjectsRunnable fills in.
        AtomicInteger errorCount = new AtomicInteger(0);
        AtomicInteger successCount = new AtomicInteger(0);
        Runnable cancelTask = new Runnable() {
            @Override
            public void run() {
                flag.set(true);
                EffectManager.INSTANCE.release();
            }
        };
        loadingDialog = new LoadingDialog(context);
        loadingDialog.cancelListener = new CancelSaveListener(this, cancelTask);
        loadingDialog.show();
        // The saving itself is handed to ThreadUtil's executor while the dialog is shown.
        ThreadUtil.executor.execute(new SaveProjectsRunnable(this, list, errorCount, successCount, flag));
    }

    /**
     * Any mode other than 0 to 3 leaves all four flags as they were.
     */
    public final void setMode(int mode) {
        if (mode == 0) {
            isClickMode = true;
            isEditMode = false;
            isSaveMode = false;
            isBatchMode = false;
        } else if (mode == 1) {
            isClickMode = false;
            isEditMode = true;
            isSaveMode = false;
            isBatchMode = false;
        } else if (mode == 2) {
            isClickMode = false;
            isEditMode = false;
            isSaveMode = true;
            isBatchMode = false;
        } else if (mode == 3) {
            isClickMode = false;
            isEditMode = false;
            isSaveMode = false;
            isBatchMode = true;
        }
    }

    public final void updateMaskVisibility(int ignored) {
        binding.footer.getAlpha();
        // The footer hides once its alpha falls below 0.13 (0.1 hides it, 0.5 shows it) and stays
        // hidden whenever isSelecting is true.
        if (binding.footer.getAlpha() < 0.13f || isSelecting) {
            binding.footer.setVisibility(View.GONE);
        } else {
            binding.footer.setVisibility(View.VISIBLE);
        }
    }

    public final void dismissDialogs() {
        if (templateDialog != null) templateDialog.dismiss();
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public final void onTemplateClick(HistoryProject item) {
        List<HistoryProject> list = ProjectManager.getInstance().getHistoryProjects();
        int idx = 0;
        if (list != null && list.size() != 0) {
            while (idx < list.size()) {
                if (item.id == list.get(idx).id) {
                    break;
                }
                ++idx;
            }
        }

        ProjectManager.getInstance().moveToFront = false;
        currentProject = item;
        setMode(0);
        // Opening is allowed when purchased, when the project is free, with VIP access, or for
        // type 3, which this check never gates; unlike edit and share, hasProRes is not checked.
        // Otherwise the purchase screen opens with source 20, and click mode stays set so
        // onProjectAction can open currentProject again.
        if (isPurchased || item.pro == 0 || BillingManager.hasVipAccess() || item.type == 3) {
            if (isFromEditOption) {
                StatsLogger.logToonHubEvent("历史工程页_选项edit", "1.8");
            } else {
                StatsLogger.logToonHubEvent("历史工程页_点击模板", "1.8");
            }
            ProjectManager.getInstance().getProjectAsync(item.id, new HomeProjectsCallback(this) {
                @Override
                public void onCallback(Object result) {
                    BaseProject project = (BaseProject) result;
                    // The open step is passed to the main thread with no delay because it does UI
                    // work.
                    app.util.ThreadUtil.runDelayedOnMain(new HistoryOpenTask(this, item, project), 0L);
                }
            });
        } else {
            Intent intent = new Intent(activity, PurchaseActivity.class);
            intent.putExtra("sourceFromType", 20);
            purchaseLauncher.launch(intent);
        }
    }

    public int exitMultiSelect() {
        // Returns 0 and does nothing when not in select state, and 1 after leaving it.
        // multiSelectView is non-null whenever the adapter is in select state, because
        // enterMultiSelect creates the bar before setting that state.
        if (adapter == null || !adapter.isInSelectState()) return 0;
        binding.topLine.setVisibility(View.GONE);
        binding.vDividerProjectsBottom.setVisibility(View.GONE);
        binding.footer.setVisibility(View.VISIBLE);

        isSelecting = false;
        multiSelectView.setVisibility(View.GONE);
        multiSelectView.updateSelection(0);
        adapter.setInSelectState(false);
            HistoryManager.getInstance().projects.clear();
        adapter.refreshIconOnly();
        return 1;
    }

    public final void onEditClick(HistoryProject item) {
        currentProject = item;
        setMode(1);
        // This flow needs pro access when the project is pro or uses pro resources; in that case
        // the purchase screen opens with source 21.
        if (!isPurchased && (currentProject.pro != 0 || currentProject.hasProRes) && !BillingManager.hasVipAccess()) {
            Intent intent = new Intent(activity, PurchaseActivity.class);
            intent.putExtra("sourceFromType", 21);
            purchaseLauncher.launch(intent);
        } else {
            // Selecting the template first lets saveProject, which reads
            // SelectedTemplate.instance, log against this project's template.
            setEditManagerAndGATemplate(item);
            ProjectManager.getInstance().getProjectAsync(item.id, new SaveHandler(this, item));
        }
    }

    public final void saveProject(BaseProject project, HistoryProject projectItem) {
        // Only logs statistics, chosen by template type: 0 local, 1 server, 2 combined and 4
        // animated, while 3 and 7 log only the hub event. Other types log only this first event.
        // The extra paid events depend on the template in SelectedTemplate, not on the project's
        // own pro flag.
        CommonUtil.logEvent(CommonUtil.buildEventName("历史工程页_保存", "1.8",
                        "历史工程页_保存_"),
                "1.8");
        int templateType = projectItem.type;
        if (templateType == 0) {
            StatsLogger.logToonHubEvent("历史工程页_保存_本地模板", "1.8");
            StatsLogger.logTemplateEvent("本地模板编辑页_保存", "1.0");
            StatsLogger.logLocalTemplateEditSave();
            Feature feature = SelectedTemplate.instance.feature;
            if (feature != null && feature.pro) {
                StatsLogger.logTemplateEvent("本地付费模板编辑页_保存", "1.0");
            }
        } else if (templateType == 2) {
            StatsLogger.logToonHubEvent("历史工程页_保存_组合型模板", "1.8");
            StatsLogger.logTemplateEvent("组合型模板结果页_保存", "1.2");
            StatsLogger.logCombinedTemplateResultSave();
            MixItem mixItem = SelectedTemplate.instance.mixItem;
            if (mixItem != null && mixItem.pro == 1) {
                StatsLogger.logTemplateEvent("组合型付费模板_保存", "1.2");
            }
        } else if (templateType == 1) {
            StatsLogger.logToonHubEvent("历史工程页_保存_服务器模板", "1.8");
            StatsLogger.logServerTemplateResultSave();
            StatsLogger.logServerTemplateResultSaveClick();
            CartoonGroup.CartoonItem toonItem = SelectedTemplate.instance.cartoonItem;
            if (toonItem != null && toonItem.pro == 1) {
                StatsLogger.logServerPaidTemplateSave();
            }
            // The resolution event reports 512 when this remote flag is on and 256 otherwise.
            if (RemoteConfig.isEnabled("asset_pack_enhance_model_param")) {
                StatsLogger.logTemplateEvent("服务器模板结果页_保存分辨率_512", "1.1");
            } else {
                StatsLogger.logTemplateEvent("服务器模板结果页_保存分辨率_256", "1.1");
            }
            // Only server projects carry the image index and background used for this report.
            if (project instanceof ProjectServer) {
                ProjectServer toonProject = (ProjectServer) project;
                EditServerActivity.reportSaveStats(toonProject.imageIndex, toonProject.bgResItem);
            }
        } else if (templateType == 4) {
            StatsLogger.logToonHubEvent("历史工程页_保存_动态模板", "1.8");
            StatsLogger.logTemplateEvent("动态模板编辑页_保存", "1.7");
            StatsLogger.logDynamicTemplateEditSave();
            AnimateItem item = SelectedTemplate.instance.animateItem;
            if (item != null && item.pro == 1) {
                StatsLogger.logTemplateEvent("动态付费模板编辑页_保存", "1.7");
            }
        } else if (templateType == 3) {
            StatsLogger.logToonHubEvent("历史工程页_保存_evvito", "1.8");
        } else if (templateType == 7) {
            StatsLogger.logToonHubEvent("历史工程页_保存_双人模板", "2.2");
        }
    }

    public void onSaveClick(HistoryProject item) {
        currentProject = item;
        setMode(2);
        // The share flow uses the same pro rule as edit, with source 22.
        if (!isPurchased && (currentProject.pro != 0 || currentProject.hasProRes) && !BillingManager.hasVipAccess()) {
            Intent intent = new Intent(activity, PurchaseActivity.class);
            intent.putExtra("sourceFromType", 22);
            purchaseLauncher.launch(intent);
        } else {
            ProjectManager.getInstance().getProjectAsync(item.id, new ProjectOwner(this));
        }
    }

    public void updateEmptyView() {
        // The empty state shows only when there are no history projects.
        binding.emptyLayout.setVisibility(ProjectManager.getInstance().getHistoryProjects().size() == 0 ? View.VISIBLE : View.GONE);
    }

    public final void onProjectAction() {
        // Repeats the stored request for currentProject. Batch mode runs only with a purchase or
        // VIP access and otherwise does nothing.
        if (isClickMode) {
            onTemplateClick(currentProject);
        } else if (isEditMode) {
            onEditClick(currentProject);
        } else if (isSaveMode) {
            onSaveClick(currentProject);
        } else if (isBatchMode && (isPurchased || BillingManager.hasVipAccess())) {
            processBatch(batchList);
        }
    }

    public void setEditManagerAndGATemplate(HistoryProject item) {
        // Template ids are stored as long and narrowed to int for the lookup.
        HomeToonItem toonItem = ToonCategoryManager.getInstance().getHomeToonItem((int) item.templateId);
        SelectedTemplate.instance.select(toonItem);
    }

    /**
     * Closes this page's loading dialog (the one with a cancel button shown while saving).
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes every loading view of a save: this page's dialog and the activity's.
     */
    public void dismissLoading() {
        hideLoading();
        activity.dismissLoading();
    }

    /**
     * Save option: the loaded project is saved; an animated one first asks video or image.
     */
    public static class SaveHandler implements Callback {
        public final HomeProjectsView view;
        public final HistoryProject item;

        public SaveHandler(HomeProjectsView view, HistoryProject item) {
            this.view = view;
            this.item = item;
        }

        @Override
        public void onCallback(Object result) {
            BaseProject project = (BaseProject) result;
            // Statistics are logged before the main-thread step, which receives whether the
            // project is animated.
            view.saveProject(project, item);
            ThreadUtil.runDelayedOnMain(new ProjectAnimateRunnable(this, (project instanceof ProjectAnimate), project), 0L);
        }
    }

    /** The save handler as the MP4 save confirmation (GifSaveConfirmListener) reads it. */
    public static class ProjectCallback extends SaveHandler {
        public ProjectCallback(HomeProjectsView view, HistoryProject item) {
            super(view, item);
        }
    }

    /**
     * Share option: the loaded project is saved and its result shared; an animated one is shared
     * as a GIF through the export dialog.
     */
    public static class ProjectOwner implements Callback {
        public final HomeProjectsView view;

        public ProjectOwner(HomeProjectsView view) {
            this.view = view;
        }

        @Override
        public void onCallback(Object result) {
            BaseProject project = (BaseProject) result;
            // The type test happens here, and sharing continues on the main thread in
            // ShareProjectTask.
            ThreadUtil.runDelayedOnMain(new ShareProjectTask(this, (project instanceof ProjectAnimate), project), 0L);
        }

        public final void shareProject(boolean animated, BaseProject project) {
            // Animated projects go to the export dialog as a GIF and return before any loading
            // view is shown. Other projects show the activity's loading view and share through the
            // executor.
            if (animated) {
                ExportDialog dialog = new ExportDialog(view.context);
                dialog.callback = new GifExportCallback(new ItemHolder(view), (ProjectAnimate) project);
                dialog.show();
                return;
            }
            view.activity.showLoading();
            // share() hands back the project's result file; the callback shares it on the main thread.
            ThreadUtil.executor.execute(() -> project.share(new ProjectSaveCallback(this)));
        }

        /** The result is ready: path is its file, null when there is none. */
        public final void shareResult(String path) {
            // Loading is dismissed even when no file came back, so a null path ends the flow
            // without sharing.
            view.activity.dismissLoading();
            if (path != null) {
                new ShareHelper(view.activity).shareImage(path);
            }
        }
    }

    /** Listener of a save started from this page. */
    public interface SaveListener {
    }

    /** The page for the GIF export of an animated project. */
    public static class ItemHolder implements SaveListener {
        public final HomeProjectsView banner;

        public ItemHolder(HomeProjectsView banner) {
            this.banner = banner;
        }
    }
}
