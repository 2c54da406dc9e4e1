package com.calvinia.cartoon.feature.renmetia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBEditGeneRequest;
import com.calvinia.cartoon.feature.renmetia.bean.FBEditPanelGroup;
import com.calvinia.cartoon.feature.renmetia.bean.FBPanelParam;
import com.calvinia.cartoon.feature.renmetia.bean.FBState;
import com.calvinia.cartoon.feature.renmetia.view.RenmeTiaEditPanel;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.gl.filter2.TextureProgram;
import app.manager.StatsLogger;
import app.renmetia.AdjustResultCallback;
import app.renmetia.BackgroundInitTask;
import app.renmetia.EditStateTask;
import app.renmetia.SaveResultTask2;
import app.util.ThreadUtil;
import d.m.a.o.j.renmetia.RenmeTiaAdjustLimit;
import d.m.a.o.j.renmetia.RenmeTiaHistory;
import d.m.a.o.j.renmetia.RenmeTiaParamManager;

import java.util.HashMap;
import java.util.List;

/**
 * 捏脸编辑页: shows the face the server made, with the param panel. Adjust sends the server params
 * (genes) through RenmeTiaUploadActivity (fromEditPage) and shows the face it brings back; undo and
 * redo walk RenmeTiaHistory; save goes on to RenmeTiaResultActivity.
 */
public class RenmeTiaEditActivity extends BaseActivity {

    /** The views of activity_renmetia_edit.xml, under the names the page's tasks use. */
    public static class Views {
        public final View rootView;
        /** backdrop behind the preview (a blurred copy of the face) */
        public final View canvas;
        public final View previewContainer;
        public final View previewFrame;
        public final RenderSurfaceView renderView;
        public final RenderSurfaceView previewView;
        public final ImageView imageView;
        public final RenmeTiaEditPanel panel;
        public final LoadingView loadingView;
        public final View ivUndo;
        public final View ivRedo;
        /** the params in use: paramList and stateList are the same groups */
        public final ParamHolder editPanel = new ParamHolder();
        public final ParamHolder tools = editPanel;

        public Views(View root) {
            rootView = root;
            canvas = root.findViewById(R.id.canvas_view);
            previewContainer = root.findViewById(R.id.preview_container);
            previewFrame = root.findViewById(R.id.preview_frame);
            renderView = previewView = root.findViewById(R.id.render_view);
            imageView = root.findViewById(R.id.face_image);
            panel = root.findViewById(R.id.edit_panel);
            loadingView = new LoadingView(root.findViewById(R.id.loading_layout));
            ivUndo = root.findViewById(R.id.iv_undo);
            ivRedo = root.findViewById(R.id.iv_redo);
        }
    }

    public static class ParamHolder {
        public List<FBEditPanelGroup> paramList;
        public List<FBEditPanelGroup> stateList;

        public void set(List<FBEditPanelGroup> groups) {
            paramList = stateList = groups;
        }
    }

    /** Cover shown while the server works. */
    public static class LoadingView {
        public final View view;

        public LoadingView(View view) {
            this.view = view;
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
        }

        public void dismiss() {
            view.setVisibility(View.GONE);
        }
    }

    public class ImageLoader {
        public void load(String path) {
            showImage(path);
        }
    }

    public class ImageHolder {
        public void setImagePath(String path) {
            runOnUiThread(() -> showImage(path));
        }
    }

    public static class ImageInfo {
        public String imagePath;
    }

    public static class RenderManager {
        public RenderSurfaceView renderView;
    }

    public Views binding;
    public final ImageLoader imageLoader = new ImageLoader();
    public final ImageHolder imageHolder = new ImageHolder();
    public final ImageInfo imageInfo = new ImageInfo();
    public final RenderManager renderManager = new RenderManager();
    public TextureProgram textureProgram;
    public int textureId = -1;
    public Bitmap bitmap;

    /** the face on screen */
    public String imagePath;
    /** the face the server made first */
    public String originPath;
    public String npyUrl;
    public String imgUrl;
    public boolean isFromAlbum;
    public boolean adjustCounted = false;
    public boolean confirmedExit = false;
    public List<FBEditPanelGroup> groups;
    public ActivityResultLauncher<Intent> adjustLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_renmetia_edit, null, false);
        setContentView(root);
        binding = new Views(root);
        ButterKnife.bind(this);
        renderManager.renderView = binding.renderView;

        Intent intent = getIntent();
        imagePath = originPath = intent.getStringExtra("imagePath");
        imageInfo.imagePath = imagePath;
        npyUrl = intent.getStringExtra("npyUrl");
        imgUrl = intent.getStringExtra("imgUrl");
        isFromAlbum = intent.getBooleanExtra("isFromAlbum", false);

        adjustLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new AdjustResultCallback(this));

        // The panel edits a copy of the default params, so the defaults stay as loaded.
        RenmeTiaParamManager paramManager = RenmeTiaParamManager.getInstance();
        paramManager.loadPanelGroups();
        groups = paramManager.cloneGroups(paramManager.panelGroups);
        binding.panel.activity = this;
        binding.editPanel.set(groups);
        binding.panel.setGroups(groups);

        // A new history starts with the face as the server made it.
        RenmeTiaHistory history = RenmeTiaHistory.getInstance();
        history.states.clear();
        history.index = -1;
        history.saveState(imagePath, groups);

        binding.loadingView.dismiss();
        imageLoader.load(imagePath);
        if (imagePath != null) {
            ThreadUtil.executor.execute(new BackgroundInitTask(this, imagePath));
        }
        refreshUndoRedo();
        StatsLogger.logEvent("Evvito_捏脸_编辑页进入", "2.3");
    }

    public final void showImage(String path) {
        if (isFinishing() || isDestroyed() || TextUtils.isEmpty(path)) {
            return;
        }
        imagePath = path;
        imageInfo.imagePath = path;
        Glide.with(this).load(path).into(binding.imageView);
    }

    /**
     * The saved result (SaveResultTask2 wrote it, ResultAdTask showed its ad, EditResultCallback calls
     * this) goes on to the result page.
     */
    public final void loadImage(String path) {
        Intent intent = new Intent(this, RenmeTiaResultActivity.class);
        intent.putExtra("imagePath", path);
        intent.putExtra("npyUrl", npyUrl);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("isFromAlbum", isFromAlbum);
        startActivity(intent);
    }

    /** Shows or hides the loading cover. */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            binding.loadingView.show();
        } else {
            binding.loadingView.dismiss();
        }
    }

    public final void setLoading(boolean loading) {
        setProgressVisible(loading);
    }

    public final void dismissLoading() {
        setProgressVisible(false);
    }

    /** Shows the newest history state: its face, and its params on the panel. */
    public final void refreshPage() {
        RenmeTiaHistory history = RenmeTiaHistory.getInstance();
        if (history.index >= 0 && history.index < history.states.size()) {
            FBState state = history.states.get(history.index);
            showImage(state.cacheImagePath);
        }
        refreshUndoRedo();
    }

    public final void refreshPreview() {
        refreshPage();
    }

    public final void refreshUndoRedo() {
        RenmeTiaHistory history = RenmeTiaHistory.getInstance();
        binding.ivUndo.setEnabled(history.index > 0);
        binding.ivUndo.setAlpha(history.index > 0 ? 1f : 0.4f);
        boolean canRedo = history.index < history.states.size() - 1;
        binding.ivRedo.setEnabled(canRedo);
        binding.ivRedo.setAlpha(canRedo ? 1f : 0.4f);
    }

    /** Puts the state's params on the panel (as a copy) and its face on screen. */
    public final void applyState(FBState state) {
        if (state.params != null) {
            groups = RenmeTiaParamManager.getInstance().cloneGroups(state.params);
            binding.editPanel.set(groups);
            binding.panel.setGroups(groups);
        }
        binding.loadingView.show();
        runOnUiThread(new EditStateTask(this, state));
        refreshUndoRedo();
    }

    /** The server params of the panel, by id: what the server needs to make the face again. */
    public final HashMap<String, Integer> collectGenes() {
        HashMap<String, Integer> genes = new HashMap<>();
        if (groups != null) {
            for (FBEditPanelGroup group : groups) {
                if (group.paramList == null) {
                    continue;
                }
                for (FBPanelParam param : group.paramList) {
                    if (param.isServer) {
                        genes.put(param.id, param.value);
                    }
                }
            }
        }
        return genes;
    }

    /** Leaves the editor after the user confirmed. */
    public static void exitEditor(RenmeTiaEditActivity activity) {
        activity.finish();
    }

    /** Leaves the editor without asking. */
    public static void forceExitEditor(RenmeTiaEditActivity activity) {
        activity.confirmedExit = true;
        activity.finish();
    }

    public void onClickIvBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    /** Saves: the face on screen is written as a result file (SaveResultTask2), which goes on to the result page. */
    public void onClickIvFaceSave() {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        StatsLogger.logEvent("Evvito_捏脸_编辑页_保存", "2.3");
        setLoading(true);
        String path = imagePath;
        ThreadUtil.executor.execute(() -> {
            bitmap = BitmapFactory.decodeFile(path);
            new SaveResultTask2(this).run();
        });
    }

    /** Sends the server params to the server through the upload page; its result comes back to AdjustResultCallback. */
    public void onClickAdjust() {
        if (!RenmeTiaAdjustLimit.getInstance().canAdjust()) {
            PurchaseActivity.launch(this, 37, null);
            return;
        }
        FBEditGeneRequest request = new FBEditGeneRequest();
        request.type = 2;
        request.src = npyUrl;
        request.genes = collectGenes();
        Intent intent = new Intent(this, RenmeTiaUploadActivity.class);
        intent.putExtra("fromEditPage", true);
        intent.putExtra("FBEditGeneRequest", request);
        setLoading(true);
        adjustLauncher.launch(intent);
    }

    public void onClickIvUndo() {
        RenmeTiaHistory history = RenmeTiaHistory.getInstance();
        if (history.index > 0) {
            history.index--;
            applyState(history.states.get(history.index));
        }
    }

    public void onClickIvRedo() {
        RenmeTiaHistory history = RenmeTiaHistory.getInstance();
        if (history.index < history.states.size() - 1) {
            history.index++;
            applyState(history.states.get(history.index));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the upload page without a result (cancelled): the cover goes.
        if (binding != null && !isFinishing()) {
            binding.loadingView.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
