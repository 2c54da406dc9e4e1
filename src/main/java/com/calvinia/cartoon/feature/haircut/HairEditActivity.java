/*
 * Runs the hair editing screen: onCreate reads the user image path, the gender flag and a
 * serialized Project from the intent, binds the views and hands the project to the render view.
 * Picking a hair in the bottom panel shows loading and queues the layer swap on the shared
 * executor. There applyHairItem builds a transform that maps two hair anchor points onto two face
 * points and replaces every layer after the first with the placed sticker. save renders the
 * composite off the main thread and passes it to a bitmap callback; back asks for confirmation
 * first.
 */
package com.calvinia.cartoon.feature.haircut;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.haircut.bottompanel.HairEditBottomPanel;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.ImageLayer;
import com.garviria.picsfeature.bean.layer.Layer;

import java.io.File;
import java.util.UUID;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog2;
import app.edit.util.ImageUtils;
import app.haircut.edit.HairEditBitmapCallback;
import app.haircut.edit.HairEditDialogCancelListener;
import app.haircut.edit.HairEditExitDialogListener;
import app.haircut.edit.HairEditLayerTouchListener;
import app.haircut.edit.HairEditMessageRunnable;
import app.haircut.edit.HairEditPanelCallback;
import app.haircut.edit.HairEditSelectRunnable;
import app.haircut.edit.HairEditShowRunnable;
import app.haircut.edit.HairStickerHelper;
import app.manager.HairCache;
import app.util.AssetCopier;
import app.util.CanvasRect;
import app.util.ThreadUtil;

/**
 * 发型编辑页：上方是合成画面（用户图 + 发型图层，图层 1 为发型），下方按分类选发型，保存后进入结果页。
 * Extras: userImagePath (String), project (Project, Serializable), isFemale (boolean).
 */
public class HairEditActivity extends BaseActivity {
    /**
     * Incremented in onCreate and decremented in onDestroy, so it counts the live instances of
     * this screen.
     */
    public static int instanceCount;

    public HairEditViews binding;
    public Project project;
    public String userImagePath;
    public boolean isFemale;

    /** 按住对比时取下的发型图层 */
    public Layer removedLayer;
    public boolean overlayVisible;

    public HairItem selectedItem;
    public HairEditBottomPanel bottomPanel;
    public HairEditPanelCallback panelCallback;

    public View editPanel;
    public View tipPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        binding = HairEditViews.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        editPanel = binding.editPanel;
        tipPanel = binding.tipPanel;

        userImagePath = getIntent().getStringExtra("userImagePath");
        isFemale = getIntent().getBooleanExtra("isFemale", false);
        project = (Project) getIntent().getSerializableExtra("project");
        // Without a project there is nothing to render, so the screen closes before any listener
        // or panel is set up.
        if (project == null) {
            finish();
            return;
        }
        binding.renderView.setProject(project);

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.tvSave.setOnClickListener(v -> save());
        binding.ivCompare.setOnTouchListener(new HairEditLayerTouchListener(this));

        panelCallback = new HairEditPanelCallback(this);
        bottomPanel = new HairEditBottomPanel(binding.tabLayout, binding.itemList, panelCallback, this::onHairClicked);
        HairStickerHelper.getInstance().active = isFemale;
        bottomPanel.setCategories(HairCache.getInstance().getCategories());
        // The screen starts with the edit panel visible and the tip panel hidden.
        showPanel(editPanel);
    }

    /** 点中发型：显示 loading，后台换图层 */
    public void onHairClicked(HairItem item) {
        selectedItem = item;
        // run is called directly, so the loading step executes on the calling thread (the UI
        // thread for a click), while the selection work goes to the background executor.
        new HairEditShowRunnable(panelCallback).run();
        ThreadUtil.executor.execute(new HairEditSelectRunnable(panelCallback, item));
    }

    public void showPanel(View panel) {
        // A view other than these two hides both panels.
        editPanel.setVisibility(panel == editPanel ? View.VISIBLE : View.GONE);
        tipPanel.setVisibility(panel == tipPanel ? View.VISIBLE : View.GONE);
    }

    /** 看激励广告解锁；没有广告时直接回到编辑面板 */
    public void watchRewardedAd() {
        showPanel(editPanel);
    }

    /**
     * 把发型贴到人脸上，替换图层 1（后台线程调用）。贴纸不在 assets 也不在本地时不变。
     */
    public void applyHairItem(HairItem item) {
        if (item == null || project == null) {
            return;
        }
        HairStickerHelper helper = HairStickerHelper.getInstance();
        float[] points = helper.mappedPoints;
        // Six position values are needed: 0,1 and 3,4 are hair coordinates, and 2 and 5 are point
        // indexes into mappedPoints.
        if (points == null || item.position == null || item.position.length < 6) {
            return;
        }
        try {
            // The asset copy takes precedence over the local file; if neither exists, sticker is
            // null and the method returns without touching the project.
            Bitmap sticker = AssetCopier.canOpenAsset(App.context, item.getRelPath())
                    ? ImageUtils.loadBitmap(item.getRelPath())
                    : new File(item.getLocalPath()).exists() ? BitmapFactory.decodeFile(item.getLocalPath()) : null;
            if (sticker == null) {
                return;
            }
            // Each face point takes two consecutive floats after base. Example: index 1 gives base
            // 221, so a position[2] of 10 reads x from points[241] and y from points[242].
            int base = helper.index * 216 + 5;
            PointF face1 = new PointF(points[item.position[2] * 2 + base], points[item.position[2] * 2 + base + 1]);
            PointF face2 = new PointF(points[item.position[5] * 2 + base], points[item.position[5] * 2 + base + 1]);
            PointF hair1 = new PointF(item.position[0], item.position[1]);
            PointF hair2 = new PointF(item.position[3], item.position[4]);
            Matrix matrix = new Matrix();
            helper.calculateMatrix(matrix, face1, face2, hair1, hair2, helper.rotation);
            // The sticker's corners are mapped with the same matrix, and their minimum gives the
            // top-left point where the transformed bitmap lands on the canvas.
            float[] corners = ImageUtils.rectPoints(sticker.getWidth(), sticker.getHeight());
            matrix.mapPoints(corners);
            PointF min = ImageUtils.minPoint(corners);
            // createBitmap applies the matrix and sizes the result to the transformed bounds,
            // which is why the layer rect uses placed's own width and height.
            Bitmap placed = Bitmap.createBitmap(sticker, 0, 0, sticker.getWidth(), sticker.getHeight(), matrix, true);
            Layer layer = new ImageLayer();
            layer.changeImage(placed, project.id, false);
            layer.init(new CanvasRect(min.x, min.y, placed.getWidth(), placed.getHeight()));
            ImageUtils.recycle(placed);
            ImageUtils.recycle(sticker);
            layer.isUserPicture = false;
            layer.canMove = true;
            layer.id = UUID.randomUUID().getLeastSignificantBits();
            // Trimming and adding happen as one step under the project's lock; everything after
            // the first layer is removed, so a new pick replaces the previous hair instead of
            // stacking on it.
            synchronized (project) {
                while (project.layers.size() > 1) {
                    project.layers.remove(project.layers.size() - 1);
                }
                project.addLayer(layer);
            }
            // refresh only posts a message, so calling it from this worker thread is allowed.
            binding.renderView.refresh();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** 合成当前画面，保存后经广告回调进入结果页 */
    public void save() {
        final LoadingDialog2 dialog = new LoadingDialog2(this);
        dialog.show();
        ThreadUtil.executor.execute(() -> {
            // Rendering runs on the executor; the result is handled back on the UI thread.
            final Bitmap bitmap = binding.renderView.renderBitmap();
            runOnUiThread(() -> {
                // A null render only closes the loading dialog, with no further feedback.
                if (bitmap == null) {
                    dialog.dismiss();
                    return;
                }
                new HairEditBitmapCallback(this, dialog).onCallback(bitmap);
            });
        });
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.hair_edit_exit_message));
        dialog.setLeftButton(getString(R.string.hair_edit_cancel), HairEditDialogCancelListener.INSTANCE);
        dialog.setRightButton(getString(R.string.hair_edit_exit), new HairEditExitDialogListener(this));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        instanceCount--;
        // binding is assigned before the project check, so this also runs when the screen closed
        // because the project was missing.
        if (binding != null) {
            new HairEditMessageRunnable(this).run();
        }
        super.onDestroy();
    }
}
