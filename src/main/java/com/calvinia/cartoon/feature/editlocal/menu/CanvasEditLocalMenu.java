/*
 * Drives the canvas-size menu of the local edit screen. On first inflation it loads the list of
 * canvas sizes into the shared CanvasSizeManager singleton, from a JSON asset, and fills a
 * horizontal list with them. Each time the menu is shown, it snapshots the canvas aspect, the
 * render matrix and every layer's position. Cancel restores those snapshots through restoreCanvas,
 * while done keeps the edit and only hides the menu and logs events. setCanvasAspect and
 * setCanvasRect push the new aspect ratio to the edit view, the canvas view and the crop view.
 */
package com.calvinia.cartoon.feature.editlocal.menu;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.CanvasSize;
import com.calvinia.cartoon.databinding.LayoutEditLocalMenuCanvasBinding;
import com.calvinia.cartoon.feature.editlocal.CanvasSizeAdapter;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.util.FileUtils;
import com.app.cartoon.feature.edit.menu.CanvasSizeItemDecoration;
import com.app.cartoon.feature.edit.menu.CanvasSizeSelectListener;
import com.app.cartoon.feature.edit.menu.CropCanvasListener;
import app.manager.CanvasSizeManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.AssetCopier;
import app.feature.edit.render.EraserRenderer;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class CanvasEditLocalMenu extends BaseEditLocalMenu {

    public LayoutEditLocalMenuCanvasBinding binding;
    public List<CanvasSize> canvasSizes;
    public CanvasSizeAdapter adapter;
    /**
     * Last applied width-to-height ratio of the canvas.
     */
    public float canvasAspect;

    /**
     * Reset to identity each time the menu is shown.
     */
    public Matrix matrix = new Matrix();
    /**
     * originalMatrix and originalAspect are snapshots taken when the menu is shown, and are put
     * back by restoreCanvas on cancel.
     */
    public Matrix originalMatrix = new Matrix();
    public float originalAspect;

    public CanvasEditLocalMenu(EditLocalActivity activity, int stubId) {
        super(activity, stubId);
    }

    @Override
    public void onInflated() {
        binding = LayoutEditLocalMenuCanvasBinding.bind(inflatedView);
        // Double-checked locking, so only one CanvasSizeManager is created even if several threads
        // get here at once.
        if (CanvasSizeManager.INSTANCE == null) {
            synchronized (CanvasSizeManager.class) {
                if (CanvasSizeManager.INSTANCE == null) {
                    CanvasSizeManager.INSTANCE = new CanvasSizeManager();
                }
            }
        }
        CanvasSizeManager sizeManager = CanvasSizeManager.INSTANCE;
        List<CanvasSize> loadedSizes = sizeManager.canvasSizes;
        // The check without the lock is a fast path; the check is repeated inside the lock so the
        // asset is parsed only once.
        if (loadedSizes == null || loadedSizes.size() == 0) {
            synchronized (sizeManager) {
                List<CanvasSize> currentSizes = sizeManager.canvasSizes;
                if (currentSizes == null || currentSizes.size() == 0) {
                    try {
                        InputStream stream = AssetCopier.instance.openAsset("config/canvas_size_1080.json");
                        String json = FileUtils.readString(stream);
                        stream.close();
                        sizeManager.canvasSizes = JSON.parseArray(json, CanvasSize.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        canvasSizes = sizeManager.canvasSizes;
        adapter = new CanvasSizeAdapter(canvasSizes);
        // Index 1 is the default selection, so the list must hold at least two sizes.
        adapter.setSelectData(canvasSizes.get(1));
        adapter.setOnSelectListener(new CanvasSizeSelectListener(this));
        binding.rvCanvasSize.setAdapter(adapter);
        binding.rvCanvasSize.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // A null item animator turns off RecyclerView item animations for this list.
        binding.rvCanvasSize.setItemAnimator(null);
        binding.rvCanvasSize.addItemDecoration(new CanvasSizeItemDecoration(this));
        // Updates from the crop view are routed back into this menu through the listener.
        activity.binding.cropView.setOnUpdateCanvasListener(new CropCanvasListener(this));
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // The base setVisible inflates on the first show; if the stub was not found, nothing below
        // runs.
        if (!initialized) return;
        // INVISIBLE rather than GONE keeps the size group's layout space.
        activity.binding.canvasSizeGroup.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        activity.binding.editView.getFeatureRender().isCanvasChanging = visible;
        if (visible) {
            activity.binding.tvTitle.setText(R.string.edit_local_canvas);
            // Each opening starts again from the default size at index 1.
            adapter.setSelectData(canvasSizes.get(1));
            adapter.notifyDataSetChanged();
            setCanvasVisible(true);
            originalAspect = activity.binding.canvasView.getCanvasAspect();
            // a null source resets the matrix to identity
            matrix.set(null);
            originalMatrix.set(activity.binding.editView.getFeatureRender().getMatrix());
            EraserRenderer featureRender = activity.binding.editView.getFeatureRender();
            // The backup holds one row per current layer, 8 floats each; copyOf cuts a longer pos
            // to 8 values or pads a shorter one with zeros.
            featureRender.layerPosBackup = new float[featureRender.project.layers.size()][8];
            for (int i = 0; i < featureRender.project.layers.size(); i++) {
                featureRender.layerPosBackup[i] = Arrays.copyOf(featureRender.project.layers.get(i).pos, 8);
            }
        } else {
            setCanvasVisible(false);
        }
    }

    public final void setCanvasVisible(boolean visible) {
        activity.binding.cropView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    //取消画布编辑功能 画布尺寸回退 矩阵回退 图层位置回退
    public final void restoreCanvas() {
        // Puts back the aspect, matrix and layer positions captured by the last setVisible(true).
        setCanvasAspect(originalAspect);
        activity.binding.editView.getFeatureRender().setMatrix(originalMatrix);
        EraserRenderer featureRender = activity.binding.editView.getFeatureRender();
        for (int i = 0; i < featureRender.project.layers.size(); i++) {
            featureRender.project.layers.get(i).pos = Arrays.copyOf(featureRender.layerPosBackup[i], 8);
        }
    }

    //定比裁切功能
    public void setCanvasAspect(float canvasAspect) {
        this.canvasAspect = canvasAspect;
        activity.binding.editView.setCanvasAspect(canvasAspect);
        activity.binding.canvasView.setCanvasAspect(canvasAspect);
        activity.binding.cropView.setCanvasAspect(canvasAspect);
    }

    //自由裁切功能
    public void setCanvasRect(RectF rect) {
        // The aspect comes from the free rectangle, for example 1080 by 1920 gives 0.5625. The
        // edit view gets the whole rectangle, but the canvas and crop views get only the ratio.
        this.canvasAspect = rect.width() / rect.height();
        activity.binding.editView.setFreeCanvasRect(rect);
        activity.binding.canvasView.setCanvasAspect(canvasAspect);
        activity.binding.cropView.setCanvasAspect(canvasAspect);
    }

    @OnClick(R.id.cancel)
    public void onClickIvMenuCancel() {
        // The menu is hidden first, which clears isCanvasChanging and hides the crop view, and
        // only then is the canvas rolled back.
        setVisible(false);
        restoreCanvas();
        // Only template types 0 and 2 log an event; other types log nothing.
        if (SelectedTemplate.instance.getType() == 0) {
            StatsLogger.logTemplateEvent("本地模板编辑页_画布尺寸_取消", "1.2");
        } else if (SelectedTemplate.instance.getType() == 2) {
            StatsLogger.logTemplateEvent("组合型模板编辑页_画布尺寸_取消", "1.2");
        }
    }

    @OnClick(R.id.done)
    public void onClickIvMenuDone() {
        setVisible(false);
        if (SelectedTemplate.instance.getType() == 0) {
            StatsLogger.logTemplateEvent("本地模板编辑页_画布尺寸_确认", "1.2");
            // A second event adds the selected size's name to the event name, so each chosen size
            // is counted on its own.
            StatsLogger.logTemplateEvent("本地模板编辑页_画布尺寸_确认_" + adapter.getSelectData().name, "1.2");
        } else if (SelectedTemplate.instance.getType() == 2) {
            StatsLogger.logTemplateEvent("组合型模板编辑页_画布尺寸_确认", "1.2");
            StatsLogger.logTemplateEvent("组合型模板编辑页_画布尺寸_确认_" + adapter.getSelectData().name, "1.2");
        }
    }
}
