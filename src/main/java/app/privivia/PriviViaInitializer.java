/*
 * Runs the one-time setup of the animated template editor. It builds the render engine from the
 * activity's project and item, wires the render surface and its listeners, shows a tutorial once
 * when some layer can move, logs entry events and starts a frame timer. It then builds the
 * dispersion panel when the item carries a dispersion bean, and the saber panel when it carries
 * saber params. In each panel it restores selections from a saved project or seeds defaults for a
 * new one. It reads and writes many activity fields, so animateItem, project, fromSavedProject and
 * projectAnimate must be set before it runs.
 */
package app.privivia;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garviria.filterset.saber.bean.SaberInfo;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.bean.ProjectAnimate;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.adapter.DispersionListAdapter;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.feature.privivia.saber.SaberAdapter;
import com.calvinia.cartoon.view.RenderSurfaceView;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import app.main.core.dialog.TutorialDialog;
import app.manager.DispersionManager;
import app.manager.ProjectManager;
import app.manager.SaberConfigManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.edit.util.ImageUtils;
import app.feature.export.effect.DispersionExporter;
import animate.template.AnimateRenderEngine;
import app.prefs.PrefsManager;
import common.helper.BitmapToRawWriter;

public final class PriviViaInitializer implements Runnable {

    public final PriviViaActivity activity;

    public PriviViaInitializer(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without the item, the project or a selected home item there is nothing to edit, so the
        // activity is closed instead of being left half set up; the last check also covers the
        // addRecent call at the end.
        if (activity.animateItem == null || activity.project == null || SelectedTemplate.instance.homeToonItem == null) {
            activity.finish();
            return;
        }
        // The engine is stored on the activity before it is configured, so later steps that go
        // through activity.renderEngine reach the same object.
        AnimateRenderEngine renderEngine = new AnimateRenderEngine(activity);
        activity.renderEngine = renderEngine;
        renderEngine.project = activity.project;
        renderEngine.animateItem = activity.animateItem;
        renderEngine.fromSavedProject = activity.fromSavedProject;
        // The working dispersion is a copy of the bean; a separate originalDispersion copy is kept
        // only for a fresh template, not when a saved project is reopened.
        if (activity.animateItem.dispersionBean != null) {
            activity.dispersion = new Dispersion(activity.animateItem.dispersionBean);
            if (!activity.fromSavedProject) {
                activity.originalDispersion = new Dispersion(activity.animateItem.dispersionBean);
            }
            activity.exportPath = DispersionExporter.exportPath;
        }
        Project project = activity.project;
        // The aspect is width over height in float: 1080 x 1920 gives 0.5625, where integer
        // division would give 0. A zero height gives infinity or NaN.
        activity.renderEngine.setAspectRatio(project.width * 1.0f / project.height);
        AnimateRenderEngine renderEngine3 = activity.renderEngine;
        renderEngine3.exportCallback = new ExportBitmapCallback(activity);
        activity.binding.renderSurface.setAnimateRenderer(renderEngine3);
        // Stops at the first layer whose canMove is set; hasMovableLayer is only set to true here,
        // never reset.
        Iterator<Layer> it = activity.project.layers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Layer next = it.next();
            if (next.canMove) {
                activity.hasMovableLayer = true;
                break;
            }
        }
        if (activity.hasMovableLayer) {
            // The tutorial flag is read from and written to the same preferences, so the dialog
            // appears on the first entry with a movable layer and not again.
            SharedPreferences sp = PrefsManager.getInstance().getSpUtil().preferences;
            if (!sp.getBoolean("showAnimateTutorial", false)) {
                new TutorialDialog(activity).show();
                BitmapToRawWriter.putBoolean(
                        PrefsManager.getInstance().getSpUtil().preferences,
                        "showAnimateTutorial",
                        true
                );
            }
        }
        // Builds and logs the entry event; items whose pro value equals 1 also log a separate
        // template event.
        String eventName = BitmapToRawWriter.buildEventName("\u52a8\u6001\u6a21\u677f\u7f16\u8f91\u9875_\u8fdb\u5165", "1.7", "\u52a8\u6001\u6a21\u677f\u7f16\u8f91\u9875_\u8fdb\u5165_");
        BitmapToRawWriter.logEvent(eventName, "1.7");
        if (activity.animateItem.pro == 1) {
            StatsLogger.logTemplateEvent("\u52a8\u6001\u4ed8\u8d39\u6a21\u677f\u7f16\u8f91\u9875_\u8fdb\u5165", "1.7");
        }
        Timer timer = new Timer();
        // Resizing is posted to the surface's queue, so it runs after this setup pass instead of
        // inline.
        activity.binding.renderSurface.post(new ResizeViewRunnable(activity));
        RenderSurfaceView renderSurfaceView = activity.binding.renderSurface;
        PreviewSurfaceListener listener = new PreviewSurfaceListener(activity);
        renderSurfaceView.setRenderListener(listener);
        activity.timer = timer;
        // The frame period in milliseconds uses integer division: 30 fps gives 33 ms and 24 gives
        // 41 ms. An fps of 0 throws ArithmeticException, and above 1000 the period becomes 0,
        // which Timer.schedule rejects.
        activity.timer.schedule(new AnimateTimerTask(activity), 0L, 1000L / activity.animateItem.fps);
        if (activity.dispersion != null) {
            // tempDispersion is an independent copy of the working dispersion; the hint view is
            // hidden and the dispersion panel is shown.
            activity.tempDispersion = new Dispersion(activity.dispersion);
            activity.binding.hintView.setVisibility(View.INVISIBLE);
            activity.binding.dispersionLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            activity.binding.dispersionList.setLayoutManager(linearLayoutManager);
            activity.dispersionAdapter = new DispersionListAdapter(activity);
            // The adapter receives the manager's list object itself, and the same list is searched
            // below, so the indices match the adapter rows.
            List<Dispersion> dispersions = DispersionManager.getInstance().getDispersions();
            DispersionListAdapter dispersionListAdapter = activity.dispersionAdapter;
            dispersionListAdapter.items = dispersions;
            dispersionListAdapter.notifyDataSetChanged();
            activity.binding.dispersionList.setAdapter(activity.dispersionAdapter);
            // For a saved project, the first preset whose shape equals the restored dispersion is
            // selected and centred; if none matches, nothing is selected.
            if (activity.fromSavedProject) {
                for (int i = 0; i < dispersions.size(); i++) {
                    if (dispersions.get(i).equalShape(activity.tempDispersion)) {
                        activity.dispersionAdapter.setSelectPosition(i);
                        ImageUtils.scrollToCenter(activity.binding.dispersionList, i, false);
                        break;
                    }
                }
            }
            activity.dispersionAdapter.listener = new DispersionSelectListener(activity);
            activity.binding.dispersionButton.setOnClickListener(new DispersionClickListener(activity));
            activity.binding.dispersionApplyButton.setOnClickListener(new DispersionApplyClickListener(activity));
            // The hint view gets a click listener that does nothing, which makes it take taps
            // without any effect.
            activity.binding.hintView.setOnClickListener(PriviViaNoopClickListener.INSTANCE);
            // The seek bar works in hundredths: a pointFactor of 0.35 becomes progress 35, and the
            // cast truncates, so 0.349 gives 34.
            activity.binding.pointFactorSeekBar.setProgress((int) (activity.dispersion.pointFactor * 100.0f));
            activity.binding.pointFactorSeekBar.post(new LayoutResetTask(activity));
            activity.binding.pointFactorSeekBar.setOnSeekBarChangeListener(new EditProgressListener(activity));
            activity.binding.pointFactorButton.setOnClickListener(new PointFactorClickListener(activity));
            activity.binding.densityButton.setOnClickListener(new DensityClickListener(activity));
            activity.binding.editPanelButton.setOnClickListener(new EditPanelClickListener(activity));
            activity.binding.modeSelectButton.setOnClickListener(new ModeSelectClickListener(activity));
            activity.binding.modeTwoButton.setOnClickListener(new ModeTwoClickListener(activity));
            activity.binding.modeButton.setOnClickListener(new ModeClickListener(activity));
            // The touch view gets both a touch listener and a gesture listener, each built on the
            // same activity.
            TouchEventTranView touchEventTranView = activity.binding.touchView;
            touchEventTranView.touchListener = new DispersionTouchListener(activity);
            touchEventTranView.gestureListener = new PriviViaTouchListener(activity);
        }
        if (activity.animateItem.saberParamBean != null) {
            // hsv is filled below and the same array is handed to both the preset listener and the
            // hue listener.
            float[] hsv = new float[3];
            activity.binding.saberLayout.setVisibility(View.VISIBLE);
            activity.binding.saberList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.saberAdapter = new SaberAdapter(SaberConfigManager.getInstance().getSaberInfos());
            activity.binding.saberList.setAdapter(activity.saberAdapter);
            if (activity.fromSavedProject) {
                SaberConfigManager saberConfigManager = SaberConfigManager.getInstance();
                // savedId comes from the saved project's saber info, which must be non-null here.
                int savedId = activity.projectAnimate.saberInfo.id;
                // This is a linear search by id. If no preset matches, selectedSaberInfo ends up
                // null, and indexOf(null) then gives -1 for a list without null entries.
                Iterator<SaberInfo> saberIt = saberConfigManager.saberInfos.iterator();
                while (true) {
                    if (!saberIt.hasNext()) {
                        activity.selectedSaberInfo = null;
                        break;
                    }
                    SaberInfo saberInfo = saberIt.next();
                    if (saberInfo.id == savedId) {
                        activity.selectedSaberInfo = saberInfo;
                        break;
                    }
                }
                // The engine receives a clone, not the saved bean itself; the starting hue is
                // taken from the body's diffuse color.
                activity.renderEngine.setSaberParam(activity.projectAnimate.saberParamBean.clone());
                Color.colorToHSV(activity.projectAnimate.saberParamBean.body.getDiffuseColor(), hsv);
                activity.binding.saberList.scrollToPosition(SaberConfigManager.getInstance().getSaberInfos().indexOf(activity.selectedSaberInfo));
            } else {
                // A new project takes the first preset, so an empty preset list throws
                // IndexOutOfBoundsException. It records that preset and the item's saber params on
                // projectAnimate and saves the project at once.
                activity.selectedSaberInfo = SaberConfigManager.getInstance().getSaberInfos().get(0);
                ProjectAnimate projectAnimate = activity.projectAnimate;
                projectAnimate.saberInfo = activity.selectedSaberInfo;
                projectAnimate.saberParamBean = activity.animateItem.saberParamBean;
                activity.renderEngine.setSaberParam(activity.projectAnimate.saberParamBean.clone());
                Color.colorToHSV(activity.animateItem.saberParamBean.body.getDiffuseColor(), hsv);
                ProjectManager.getInstance().saveProject(activity.projectAnimate);
            }
            // The selection is set before the refresh so the adapter draws the chosen preset.
            activity.saberAdapter.setSelectData(activity.selectedSaberInfo);
            activity.saberAdapter.notifyDataSetChanged();
            // The seek bar position is derived from the hue in hsv[0], which ranges from 0 to 360
            // degrees.
            activity.binding.saberSeekBar.setProgress((int) BitmapToRawWriter.mapValue(hsv[0], 100.0f, 360.0f, 100.0f));
            activity.saberAdapter.setOnSelectListener(new SaberPresetSelectListener(activity, hsv));
            activity.saberAdapter.listener = new PurchaseRequestListener(activity);
            activity.binding.saberSeekBar.setOnSeekBarChangeListener(new HueSeekBarListener(activity, hsv));
        }
        // The surface gesture listener is attached for every item, and the template id is recorded
        // as recent only once setup has got this far.
        activity.binding.renderSurface.gestureListener = new PriviViaGestureListener(activity);
        ProjectManager.getInstance().addRecent(SelectedTemplate.instance.homeToonItem.id);
    }
}
