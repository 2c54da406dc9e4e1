/*
 * Runs the result screen for a server-made cartoon template. onCreate either builds a new
 * HistoryProject and ProjectServer or restores both from intent extras, loads eight comparison
 * thumbnails, wires their click listeners, and binds a CartoonFilter to the GL render view.
 * showPage stores the chosen comparison index in the project, resizes the render view through
 * applyPreviewLayout and then installs that page's overlay and touch view. Saving runs through
 * onClickIvSave, a pop-ad callback and showLoadingThenSave. Work for the renderer is always posted
 * to the render view's own handler and is dropped while that handler is null.
 */
package com.calvinia.cartoon.feature.editserve;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.bean.ProjectServer;
import com.calvinia.cartoon.databinding.ActivityEditServerBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.kit.res.config.ConfigFlags;
import app.ads.AdHelper;
import app.ads.Callback;
import d.m.a.util.click.ClickFilter;
import app.dialog.LoadingDialog2;
import app.edit.util.BackgroundPanelListener;
import app.edit.util.EditServerContext;
import app.edit.util.EditServerDelayedInitRunnable;
import app.main.core.feature.editserve.EditServerSession;
import app.edit.util.EditServerStartupRunnable;
import app.edit.util.FloatEditorListener;
import app.edit.util.GenerateCompareResultsTask;
import app.edit.util.ImageIndex0ClickListener;
import app.edit.util.ImageIndex1ClickListener;
import app.edit.util.ImageIndex2ClickListener;
import app.edit.util.ImageIndex4ClickListener;
import app.edit.util.LoadBitmapTask;
import app.edit.util.ModeSwitchClickListener;
import app.edit.util.NullableRunnableWrapper;
import app.main.core.feature.editserve.PointMaskSyncTask;
import app.edit.util.ProjectTranslationListener;
import app.edit.util.RefreshTranslationTask;
import app.edit.util.ResetStartFlagTask;
import app.edit.util.ResultPathsHolder;
import app.edit.util.RotationSyncTask;
import app.edit.util.SaveCanvasBitmapTask;
import app.edit.util.SecondaryTranslationListener;
import app.edit.util.SelectTab6OnClick;
import app.edit.util.ServerProgressCallback;
import app.edit.util.ShowDialogClickListener;
import app.edit.util.SwitchToTabClickListener;
import app.edit.util.ToggleImageIndexOnClick;
import app.edit.util.TransformChangeListener;
import app.edit.util.TranslationSyncRunnable;
import app.edit.util.TranslationSyncTask;
import app.editor.touch.v2.CartoonFilter;
import app.editor.touch.v2.CartoonPreviewView;
import app.editor.touch.v2.ComparePreviewView;
import app.editor.touch.v2.DualLineTouchView;
import app.editor.touch.v2.DualRangeTouchView;
import app.main.core.feature.editserve.v2.GlPreviewView;
import app.main.core.feature.editserve.v2.PointTouchView;
import app.editor.touch.v2.SingleDragTouchView;
import app.editor.touch.v2.TransformController;
import app.main.core.feature.editserve.v2.TransformTouchView;
import app.manager.BillingManager;
import app.manager.ProjectManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.evvito.EvviToManager;
import app.util.AppContextHolder;
import app.util.DisplayUtil;
import app.util.ThreadUtil;
import app.util.ToastUtil;
import app.cartoon.preview.GlRenderView;
import com.bumptech.glide.Glide;
import core.app.cartoon.feature.server.ServerPathParam;

import java.util.ArrayList;
import java.util.List;

import lightcone.com.pack.bean.CartoonGroup;
import lightcone.com.pack.bean.bgres.BgResItem;

/**
 * All fields are public, and the helper listeners and tasks created below are each given this
 * activity, so they can read and change this shared state.
 */
public class EditServerActivity extends BaseActivity {
    /**
     * Inflated at the start of onCreate; every view access in this class goes through it, so no
     * method may run before onCreate.
     */
    public ActivityEditServerBinding binding;
    /**
     * Built lazily by getItemViews; position i is the marker shown for comparison page i.
     */
    public List<View> itemViews;
    /**
     * Created near the end of onCreate; the deferred callback in showPage checks it for null
     * before use.
     */
    public CartoonFilter renderHelper;
    /**
     * Current comparison page, 0 to 7. showPage copies the old value before overwriting it so
     * applyPreviewLayout can compare the two.
     */
    public int selectedIndex = 0;
    /**
     * Blocks a second save while one is under way; set in showLoadingThenSave, which also
     * schedules a ResetStartFlagTask 2000 ms later.
     */
    public boolean dialogShown = false;

    /**
     * Comes from the "pathParam" extra for a new project or from projectServer.serverPathParam for
     * a history project; when null, onCreate shows a load error and save just finishes.
     */
    public ResultPathsHolder pathParam;
    public boolean fromHistory;
    /**
     * Starts equal to fromHistory and is cleared the first time page 0, 6 or 7 selects its image
     * in showPage.
     */
    public boolean fromHistoryPending;
    public BgResItem bgItem;
    /**
     * One-shot flag so the compare gesture event is logged at most once per activity instance.
     */
    public boolean compareGestureReported;
    /**
     * Read once when the activity is constructed; it decides whether the _512 or the _256
     * resolution events are logged on enter and on save.
     */
    public boolean useHighResModel = ConfigFlags.isEnabled("asset_pack_enhance_model_param");
    public long projectId;
    public ProjectServer projectServer;
    public HistoryProject historyProject;
    /**
     * Page shown without animation when a new project is opened.
     */
    public static final int defaultIndex = 0;

    /**
     * Later calls do nothing once the flag is set, so repeated gestures log a single event.
     */
    public static void reportCompareGesture(EditServerActivity act) {
        if (!act.compareGestureReported) {
            act.compareGestureReported = true;
            StatsLogger.logTemplateEvent("服务器模板结果页_对比手势操作", "1.3");
        }
    }

    /**
     * Logs one event for the selected comparison page (0 to 7; any other index logs nothing here),
     * then one or two events for the background. For example, index 2 with a bgType 1 item named
     * "g1" logs three events: the page event, the Gradient event and the Gradient_g1 event.
     */
    public static void reportSaveStats(int selectedIndex, BgResItem item) {
        switch (selectedIndex) {
            case 0:
                StatsLogger.logTemplateEvent("服务器模板结果页_保存_对比1", "1.0");
                break;
            case 1:
                StatsLogger.logTemplateEvent("服务器模板结果页_保存_对比2", "1.0");
                break;
            case 2:
                StatsLogger.logTemplateEvent("服务器模板结果页_保存_对比3", "1.0");
                break;
            case 3:
                StatsLogger.logTemplateEvent("服务器模板结果页_保存_对比4", "1.0");
                break;
            case 4:
                StatsLogger.logTemplateEvent("服务器模板结果页_保存_对比5", "1.3");
                break;
            case 5:
                StatsLogger.logTemplateEvent("服务器模板结果页_保存_对比6", "1.3");
                break;
            case 6:
                StatsLogger.logTemplateEvent("服务器模板结果页_保存_对比7", "1.3");
                break;
            case 7:
                StatsLogger.logTemplateEvent("服务器模板结果页_保存_对比8", "1.3");
                break;
        }

        // No background chosen counts as the default background.
        if (item == null) {
            StatsLogger.logTemplateEvent("服务器模板结果页_保存_默认", "1.3");
        } else {
            switch (item.bgType) {
                case 0:
                    // A type-0 background whose name equals the template's own background is still
                    // reported as the default; any other type-0 name logs Original plus a
                    // name-specific event.
                    if (item.name.equals(SelectedTemplate.instance.cartoonItem.background)) {
                        StatsLogger.logTemplateEvent("服务器模板结果页_保存_默认", "1.3");
                    } else {
                        StatsLogger.logTemplateEvent("服务器模板结果页_保存_Original", "1.3");
                        StatsLogger.logTemplateEvent("服务器模板结果页_保存_Original_" + item.name, "1.3");
                    }
                    break;
                case 1:
                    StatsLogger.logTemplateEvent("服务器模板结果页_保存_Gradient", "1.3");
                    StatsLogger.logTemplateEvent("服务器模板结果页_保存_Gradient_" + item.name, "1.3");
                    break;
                case 2:
                    StatsLogger.logTemplateEvent("服务器模板结果页_保存_Pattern", "1.3");
                    StatsLogger.logTemplateEvent("服务器模板结果页_保存_Pattern_" + item.name, "1.3");
                    break;
                case 3:
                    StatsLogger.logTemplateEvent("服务器模板结果页_保存_Texture", "1.3");
                    StatsLogger.logTemplateEvent("服务器模板结果页_保存_Texture_" + item.name, "1.3");
                    break;
                // Color logs only the category; bgType values outside 0 to 4 log nothing.
                case 4:
                    StatsLogger.logTemplateEvent("服务器模板结果页_保存_Color", "1.3");
                    break;
            }
        }
    }

    // Runs directly while switching between square previews, otherwise resizes the render view first
    public final void applyPreviewLayout(int prevSelected, Runnable then) {
        // Indices 0 through 5 all use the same square size, so moving among them needs no resize
        // and the callback runs synchronously.
        if ((prevSelected >= 0 && prevSelected <= 5)
                && (selectedIndex >= 0 && selectedIndex <= 5)
        ) {
            then.run();
            return;
        }

        LayoutParams params = (LayoutParams) binding.renderView.getLayoutParams();

        // Page 6 needs a 2:1 landscape box. The half width is min(width / 2, height), so the box
        // always fits: a 1080x900 area gives min(540, 900) = 540, which makes it 1080x540.
        if (selectedIndex == 6) {
            int halfWidth = Math.min(binding.optionLayout1.getWidth() / 2, binding.optionLayout1.getHeight());
            params.width = halfWidth * 2;
            params.height = halfWidth;

        } else if (selectedIndex == 7) {
            // Page 7 needs a 1:2 portrait box: a 1080x900 area gives min(1080, 450) = 450, which
            // makes it 450x900.
            int halfW = Math.min(binding.optionLayout1.getWidth(), binding.optionLayout1.getHeight() / 2);
            params.width = halfW;
            params.height = halfW * 2;

        } else {
            // Any other page is square, with 60dp subtracted from the width. At 3x density that is
            // 180 px, so a 1080x900 area gives min(900, 900) = 900.
            int size = Math.min(
                    binding.optionLayout1.getWidth() - DisplayUtil.dpToPx(60.0F),
                    binding.optionLayout1.getHeight()
            );
            params.width = size;
            params.height = size;
        }
        binding.renderView.setLayoutParams(params);

        // Posting runs the callback on a later main-thread turn, after the new layout params have
        // been set, instead of inside this call.
        binding.renderView.post(new NullableRunnableWrapper(then));
    }

    /**
     * The list holds eight views in page order, so showPage's index must stay in 0 to 7.
     */
    public final List<View> getItemViews() {
        if (itemViews == null) {
            itemViews = new ArrayList<>(8);
            itemViews.add(binding.dividerView1);
            itemViews.add(binding.dividerView2);
            itemViews.add(binding.dividerView3);
            itemViews.add(binding.dividerView4);
            itemViews.add(binding.dividerView5);
            itemViews.add(binding.dividerView6);
            itemViews.add(binding.dividerView7);
            itemViews.add(binding.dividerView8);
        }
        return itemViews;
    }

    /**
     * Records the page in projectServer and updates the markers. With anim false it stops there:
     * it touches neither the renderer nor the saved project, which is how onCreate shows
     * defaultIndex. Otherwise it plays the loading animation, installs the page's overlay once the
     * layout is done, and saves the project.
     */
    public final void showPage(int index, boolean anim) {
        projectServer.imageIndex = index;

        // Removes the previous page's touch views so that only one page's controls are ever in the
        // container.
        binding.optionLayout12.removeAllViews();
        binding.optionLayout12.setVisibility(View.INVISIBLE);

        for (int i = 0; i < getItemViews().size(); i++) {
            getItemViews().get(i).setVisibility(View.INVISIBLE);
        }
        // An index outside 0 to 7 throws here, before selectedIndex is changed.
        getItemViews().get(index).setVisibility(View.VISIBLE);

        // The old page must be captured before selectedIndex changes; applyPreviewLayout decides
        // whether to resize from the pair.
        int prev = selectedIndex;
        selectedIndex = index;

        if (!anim) {
            return;
        }

        binding.optionLayout11.setVisibility(View.VISIBLE);
        binding.animationView.playAnimation();

        applyPreviewLayout(prev,
                () -> {
                    // The callback may run after a post, by which time the activity can be
                    // finishing or destroyed; in that case nothing is touched.
                    if (!isFinishing() && !isDestroyed()) {
                        if (this.renderHelper != null) {
                            // Pages 0, 6 and 7 have no touch overlay: the container is hidden and
                            // the renderer only switches image.
                            if (index == 0) {
                                binding.optionLayout12.setVisibility(View.INVISIBLE);
                                binding.optionLayout12.removeAllViews();

                                this.renderHelper.selectImage(selectedIndex);
                                if (fromHistoryPending) {
                                    fromHistoryPending = false;
                                }
                            } else if (index == 1) {
                                // Page 1 selects its image and adds a PointTouchView. The view's
                                // point is handed to a PointMaskSyncTask posted on the render
                                // thread's handler, and the task is skipped if that handler is
                                // null.
                                this.renderHelper.selectImage(selectedIndex);

                                binding.optionLayout12.setVisibility(View.VISIBLE);
                                binding.optionLayout12.removeAllViews();

                                PointTouchView view = new PointTouchView(this);
                                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                binding.optionLayout12.addView(view, params);

                                view.listener = new EditServerContext(this);

                                PointF point = view.point;
                                GlRenderView renderView = this.renderHelper.renderView;
                                PointMaskSyncTask task = new PointMaskSyncTask(this, point);
                                Handler handler = renderView.handler;
                                if (handler != null) {
                                    handler.post(task);
                                }
                            } else if (index == 2) {
                                binding.optionLayout12.setVisibility(View.VISIBLE);
                                binding.optionLayout12.removeAllViews();

                                // The controller is never added to the view tree, so it is
                                // measured and laid out by hand to the container's size before it
                                // becomes the renderer's overlay.
                                TransformController controller = new TransformController(this);
                                controller.measure(
                                        View.MeasureSpec.makeMeasureSpec(binding.optionLayout12.getWidth(), View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(binding.optionLayout12.getHeight(), View.MeasureSpec.EXACTLY)
                                );
                                controller.layout(0, 0, binding.optionLayout12.getWidth(), binding.optionLayout12.getHeight());

                                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                this.renderHelper.overlay = controller;

                                TransformTouchView view = new TransformTouchView(this);
                                binding.optionLayout12.addView(view, params);

                                view.listener = new TransformChangeListener(this, controller);

                                // The sync task is posted on the touch view, so it runs after that
                                // view has been added to the container.
                                view.post(new RotationSyncTask(this, controller, view));

                            } else if (index == 3) {
                                binding.optionLayout12.setVisibility(View.VISIBLE);
                                binding.optionLayout12.removeAllViews();

                                // Page 3 uses the same pattern with a GlPreviewView overlay. It is
                                // set not to draw on GL and its offset is zeroed before the
                                // TranslationSyncTask runs.
                                GlPreviewView view = new GlPreviewView(this);
                                view.measure(
                                        View.MeasureSpec.makeMeasureSpec(binding.optionLayout12.getWidth(), View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(binding.optionLayout12.getHeight(), View.MeasureSpec.EXACTLY)
                                );
                                view.layout(0, 0, binding.optionLayout12.getWidth(), binding.optionLayout12.getHeight());
                                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                view.setDrawOnGL(false);
                                view.setOffset(0.0F, 0.0F);
                                this.renderHelper.overlay = view;

                                DualLineTouchView lineView = new DualLineTouchView(this);
                                binding.optionLayout12.addView(lineView, params);

                                lineView.listener = new ProjectTranslationListener(this, view);

                                lineView.post(new TranslationSyncTask(this, view, lineView));
                            } else if (index == 4) {
                                binding.optionLayout12.setVisibility(View.VISIBLE);
                                binding.optionLayout12.removeAllViews();

                                // Page 4 repeats the page 3 pattern with a ComparePreviewView
                                // overlay and a DualRangeTouchView.
                                ComparePreviewView view = new ComparePreviewView(this);
                                view.measure(
                                        View.MeasureSpec.makeMeasureSpec(binding.optionLayout12.getWidth(), View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(binding.optionLayout12.getHeight(), View.MeasureSpec.EXACTLY)
                                );
                                view.layout(0, 0, binding.optionLayout12.getWidth(), binding.optionLayout12.getHeight());
                                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                view.setDrawOnGL(false);
                                view.setOffset(0.0F, 0.0F);
                                this.renderHelper.overlay = view;

                                DualRangeTouchView rangeView = new DualRangeTouchView(this);
                                binding.optionLayout12.addView(rangeView, params);

                                rangeView.listener = new SecondaryTranslationListener(this, view);

                                rangeView.post(new TranslationSyncRunnable(this, view, rangeView));
                            } else if (index == 5) {
                                binding.optionLayout12.setVisibility(View.VISIBLE);
                                binding.optionLayout12.removeAllViews();

                                // Page 5 zeroes the overlay's vertical offset and redraws it. The
                                // saved tranY5 is read first and passed to FloatEditorListener, so
                                // the listener starts from the stored value.
                                CartoonPreviewView view = new CartoonPreviewView(this);
                                view.measure(
                                        View.MeasureSpec.makeMeasureSpec(binding.optionLayout12.getWidth(), View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(binding.optionLayout12.getHeight(), View.MeasureSpec.EXACTLY)
                                );
                                view.layout(0, 0, binding.optionLayout12.getWidth(), binding.optionLayout12.getHeight());
                                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                view.setDrawOnGL(false);
                                view.offsetY = 0.0F;
                                view.invalidate();
                                this.renderHelper.overlay = view;

                                float t = projectServer.tranY5;
                                SingleDragTouchView lineView = new SingleDragTouchView(this);
                                binding.optionLayout12.addView(lineView, params);

                                lineView.listener = new FloatEditorListener(this, t, view);

                                lineView.post(new RefreshTranslationTask(this, view));
                            } else if (index == 6) {
                                binding.optionLayout12.setVisibility(View.INVISIBLE);
                                binding.optionLayout12.removeAllViews();

                                this.renderHelper.selectImage(selectedIndex);
                                if (fromHistoryPending) {
                                    fromHistoryPending = false;
                                }
                            } else if (index == 7) {
                                binding.optionLayout12.setVisibility(View.INVISIBLE);
                                binding.optionLayout12.removeAllViews();

                                this.renderHelper.selectImage(selectedIndex);
                                if (fromHistoryPending) {
                                    fromHistoryPending = false;
                                }
                            }

                            // Leaving page 5 for any other page discards its vertical translation.
                            if (index != 5) {
                                projectServer.tranY5 = 0f;
                            }

                        }
                    }
                });

        // When a resize was needed, the callback has not run yet at this point, so this save comes
        // before the callback's changes, such as the tranY5 reset. Square-to-square switches save
        // after them.
        ProjectManager.getInstance().saveProject(projectServer);
    }

    /**
     * Posts a LoadBitmapTask carrying the flag to the render thread. It is called with false on
     * back and with true on save, and it does nothing while the render handler is null.
     */
    public final void flushRender(boolean selected) {
        GlRenderView renderView = binding.renderView;
        LoadBitmapTask task = new LoadBitmapTask(this, selected);
        Handler handler = renderView.handler;
        if (handler != null) {
            handler.post(task);
        }
    }

    public final void showGuide(int type) {
        // Each guide type is shown at most once; the preference key is the prefix with the type
        // number appended.
        if (EvviToManager.getInstance().prefs.getBoolean("sp.serverguide.idx" + type, false)) {
            return;
        }

        // Guides 3 and 4 are marked as shown together
        if (type == 3 || type == 4) {
            // Showing either guide 3 or guide 4 marks both as seen, so the other never appears.
            EvviToManager.getInstance().setServerGuideShown(3, true);
            EvviToManager.getInstance().setServerGuideShown(4, true);
        } else {
            EvviToManager.getInstance().setServerGuideShown(type, true);
        }

        binding.optionLayout10.setVisibility(View.VISIBLE);

        // The icon's top margin is the vertical centre of the render view, offset by the tops of
        // renderView and optionLayout1, minus half the icon height, so the icon is centred on the
        // preview.
        float y = binding.renderView.getHeight() / 2f + binding.renderView.getTop() + binding.optionLayout1.getTop()
                - binding.backIcon.getHeight() / 2f;
        LayoutParams params = (LayoutParams) binding.backIcon.getLayoutParams();

        params.topMargin = (int) y;
        binding.backIcon.setLayoutParams(params);
        binding.backIcon.setTranslationX(0f);

        // Posted on the icon so it runs after the new margin is applied; the runnable gets the
        // guide type and a 3500 ms value.
        binding.backIcon.post(new EditServerStartupRunnable(this, type, 3500L));
    }

    /**
     * Returns at once if a save is already under way. Otherwise it shows a loading dialog and
     * queues a SaveCanvasBitmapTask on the render thread, giving the task the dialog.
     */
    public final void showLoadingThenSave() {
        if (dialogShown) {
            return;
        }
        dialogShown = true;
        ThreadUtil.runDelayedInBackground(new ResetStartFlagTask(this), 2000L);
        LoadingDialog2 dialog = new LoadingDialog2(this);
        dialog.show();

        GlRenderView renderView = binding.renderView;
        SaveCanvasBitmapTask task = new SaveCanvasBitmapTask(this, dialog);
        Handler handler = renderView.handler;
        if (handler != null) {
            handler.post(task);
        }
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @OnClick({R.id.iv_back})
    public void onClickIvBack() {
        // The render flush is queued before finish, so it reaches the render thread even while the
        // activity is closing.
        flushRender(false);
        StatsLogger.logTemplateEvent("服务器模板结果页_返回", "1.0");
        finish();
    }

    @OnClick({R.id.iv_save})
    public void onClickIvSave() {
        if (ClickFilter.isFastClick(binding.undoIcon)) {
            return;
        }
        if (this.pathParam == null) {
            finish();
            return;
        }

        // The history project is saved before the purchase gate, so it is stored even when the
        // user is sent to purchase.
        ProjectManager.getInstance().saveHistoryProject(this.historyProject, true);
        // A pro background without VIP access opens purchase (source 17) and stops before any save
        // statistics, unless it is the template's own default background.
        if (bgItem != null
                && bgItem.pro == 1
                && !BillingManager.hasVipAccess()) {
            if (!bgItem.name.equals(SelectedTemplate.instance.cartoonItem.background)) {
                PurchaseActivity.launch(this, 17, null);
                return;
            }
        }

        StatsLogger.logEditSave();
        if (projectServer.isUseCelebs) {
            StatsLogger.logEditSaveUseCelebrity();
        }

        if (useHighResModel) {
            StatsLogger.logTemplateEvent("服务器模板结果页_保存分辨率_512", "1.1");
        } else {
            StatsLogger.logTemplateEvent("服务器模板结果页_保存分辨率_256", "1.1");
        }
        StatsLogger.logServerTemplateResultSave();
        StatsLogger.logServerTemplateResultSaveClick();
        CartoonGroup.CartoonItem cartoonItem = SelectedTemplate.instance.cartoonItem;
        if (cartoonItem != null && cartoonItem.pro == 1) {
            StatsLogger.logServerPaidTemplateSave();
        }

        Context appContext = AppContextHolder.context;
        // The callback ignores the Boolean, so the save goes ahead whether or not an ad was shown.
        AdHelper.showPopAd(binding.rootLayout, new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean success) {
                showLoadingThenSave();
            }
        }, this);

        // Posted after showPopAd returns; whether it reaches the render handler before the save
        // task depends on when the ad callback fires.
        flushRender(true);
    }

    @OnClick({R.id.iv_vip})
    public void onClickIvVip() {
        // Opens the purchase screen with source 6.
        PurchaseActivity.launch(this, 6, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        // Later code dereferences cartoonItem throughout, so without a selected template the
        // screen closes at once.
        if (SelectedTemplate.instance.cartoonItem == null) {
            finish();
            return;
        }

        showHintAt(binding.topLayout, false);

        // 从历史编辑页面进入
        this.fromHistory = getIntent().getBooleanExtra("isFromHistory", false);
        this.fromHistoryPending = this.fromHistory;
        // A new project first gets a HistoryProject built from the session project id with aspect
        // 1, the home template id or 0, and the template's pro flag unless the "hasGetReward"
        // extra is true. It is saved before ProjectServer is created from its id.
        if (!this.fromHistory) {
            StatsLogger.logToonHubEvent("历史工程页_创建服务器模板", "1.8");
            int type = SelectedTemplate.instance.getType();
            historyProject = new HistoryProject(type, EditServerSession.projectId);
            historyProject.aspect = 1f;
            historyProject.templateId = SelectedTemplate.instance.homeToonItem != null
                    ? SelectedTemplate.instance.homeToonItem.id : 0;
            if (!getIntent().getBooleanExtra("hasGetReward", false)) {
                historyProject.pro = SelectedTemplate.instance.cartoonItem.pro;
            }
            ProjectManager.getInstance().saveHistoryProject(this.historyProject, true);
            projectServer = new ProjectServer(this.historyProject.id);

            projectServer.isUseCelebs = SelectedTemplate.instance.hasEvviTo;
        } else {
            StatsLogger.logToonHubEvent("历史工程页_点击服务器模板", "1.8");
            // A history project takes both objects from serializable extras, so both extras must
            // be present or the dereferences below throw.
            this.historyProject = (HistoryProject) getIntent().getSerializableExtra("historyProject");
            // 统一使用historyProject的id
            EditServerSession.projectId = historyProject.id;
            this.projectServer = (ProjectServer) getIntent().getSerializableExtra("baseProject");
        }

        if (useHighResModel) {
            StatsLogger.logTemplateEvent("服务器模板结果页_进入_512", "1.1");
        } else {
            StatsLogger.logTemplateEvent("服务器模板结果页_进入_256", "1.1");
        }
        StatsLogger.logTemplateEvent("服务器模板结果页_进入", "1.1");
        StatsLogger.logServerTemplateResultEnter();

        // The icon is visible only to users without VIP access; onResume re-applies this.
        binding.redoIcon.setVisibility(BillingManager.hasVipAccess() ? View.INVISIBLE : View.VISIBLE);

        if (!this.fromHistory) {
            this.pathParam = (ResultPathsHolder) getIntent().getSerializableExtra("pathParam");
            // The cast requires the extra to actually be a ServerPathParam; the project is saved
            // right away with these paths.
            projectServer.serverPathParam = (ServerPathParam) this.pathParam;
            ProjectManager.getInstance().saveProject(this.projectServer);
        } else {
            this.pathParam = this.projectServer.serverPathParam;
        }

        if (pathParam == null) {
            ToastUtil.showToast(R.string.load_error);
            finish();
        } else {
            // The first four thumbnails come from the server result paths; the last four are fixed
            // assets.
            Glide.with(this).load(this.pathParam.resultCartoonPath).into(binding.previewImage1);
            Glide.with(this).load(this.pathParam.resultPath2).into(binding.previewImage2);
            Glide.with(this).load(this.pathParam.resultPath3Thumb).into(binding.previewImage3);
            Glide.with(this).load(this.pathParam.resultPath4Thumb).into(binding.previewImage4);
            Glide.with(this).load("file:///android_asset/splash/compare5.jpg").into(binding.previewImage5);
            Glide.with(this).load("file:///android_asset/splash/compare6.jpg").into(binding.previewImage6);
            Glide.with(this).load("file:///android_asset/splash/compare7.jpg").into(binding.previewImage7);
            Glide.with(this).load("file:///android_asset/splash/compare8.jpg").into(binding.previewImage8);

            // Each of the eight option layouts gets its own listener object bound to this
            // activity.
            binding.optionLayout2.setOnClickListener(new ImageIndex0ClickListener(this));
            binding.optionLayout3.setOnClickListener(new ImageIndex1ClickListener(this));
            binding.optionLayout4.setOnClickListener(new ImageIndex2ClickListener(this));
            binding.optionLayout5.setOnClickListener(new SwitchToTabClickListener(this));
            binding.optionLayout6.setOnClickListener(new ImageIndex4ClickListener(this));
            binding.optionLayout7.setOnClickListener(new ToggleImageIndexOnClick(this));
            binding.optionLayout8.setOnClickListener(new SelectTab6OnClick(this));
            binding.optionLayout9.setOnClickListener(new ModeSwitchClickListener(this));

            // Only new projects show the default page here, and they do it without animation.
            if (!this.fromHistory) {
                showPage(defaultIndex, false);
            }

            // The questionnaire label is hidden once the questionnaire flag is stored for this
            // template's resId.
            boolean hasQuestionnaire = EvviToManager.getInstance().prefs
                    .getBoolean("hasDoQuestionnaire" + SelectedTemplate.instance.cartoonItem.resId, false);
            if (hasQuestionnaire) {
                binding.labelText2.setVisibility(View.INVISIBLE);
            }

            // Underline the label text
            binding.labelText2.setPaintFlags(binding.labelText2.getPaintFlags() | 8);
            // Tapping the underlined label opens the dialog through ShowDialogClickListener.
            binding.labelText2.setOnClickListener(new ShowDialogClickListener(this));
            binding.backgroundPanel.init();
            binding.backgroundPanel.setSelectedListener(new BackgroundPanelListener(this));

            // Comparison results are generated on the shared background executor, off the main
            // thread.
            ThreadUtil.executor.execute(new GenerateCompareResultsTask(this));
        }

        // The renderer is created in both branches and linked both ways with the render view. It
        // is given the same pathParam and a progress callback.
        this.renderHelper = new CartoonFilter(this);
        this.renderHelper.renderView = binding.renderView;
        binding.renderView.setRender(this.renderHelper);
        this.renderHelper.pathParam = this.pathParam;
        this.renderHelper.callback = new ServerProgressCallback(this);

        // Posted so that it runs on a later main-thread turn, once optionLayout1 is attached.
        binding.optionLayout1.post(new EditServerDelayedInitRunnable(this));

        // Users without VIP access get a second updateBannerAd call with true; the same pair runs
        // again in onResume.
        updateBannerAd(false, true);
        if (!BillingManager.hasVipAccess()) {
            Context appContext = AppContextHolder.context;
            updateBannerAd(true, true);
        }

        // The home template is recorded as recent only when one is set.
        if (SelectedTemplate.instance.homeToonItem != null) {
            ProjectManager.getInstance().addRecent(SelectedTemplate.instance.homeToonItem.id);
        }

        if (SelectedTemplate.instance.cartoonItem.pro == 1) {
            StatsLogger.logTemplateEvent("服务器付费模板结果页_进入", "1.3");
        }

        // The edit-enter events are logged last, after all the template-specific events.
        StatsLogger.logEditEnter();
        if (projectServer.isUseCelebs) {
            StatsLogger.logEditEnterUseCelebrity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The render view is released after the base class has finished its own teardown.
        binding.renderView.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads, the icon and the background panel are refreshed on every resume, so a VIP change
        // made on the purchase screen shows up on return.
        updateBannerAd(false, true);
        if (!BillingManager.hasVipAccess()) {
            Context appContext = AppContextHolder.context;
            updateBannerAd(true, true);
        }
        binding.redoIcon.setVisibility(BillingManager.hasVipAccess() ? View.INVISIBLE : View.VISIBLE);
        // Every background item is rebound; a panel whose adapter is not yet set is skipped.
        RecyclerView.Adapter adapter = binding.backgroundPanel.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
