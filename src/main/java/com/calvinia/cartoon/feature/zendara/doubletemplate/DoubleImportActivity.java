/*
 * Shows a two-person template's preview with two face slots and collects one cropped face for each
 * slot before starting the upload flow. onCreate resolves the template through findTemplate and
 * leaves if there is none. It restores faceModel1/2 and the two flags after recreation, and wires
 * the slots to importFace, which opens DoubleAlbumActivity through importLauncher with the chosen
 * slot and the current crops. Results come back through the FacePathImportCallback built with this
 * activity, and the confirm button stays disabled until hasBothFaces holds. onClickStart then
 * picks the upload screen from SelectedTemplate and passes both crops and a source count.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.databinding.ActivityDoubleImportBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import java.io.File;

import app.album.facerecognition.FaceCropInfo;
import app.manager.DoubleMixCache;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.RemoteUrls;
import app.zendara.doubletemplate.callbacks.FacePathImportCallback;

/**
 * 双人模板导入页：显示模板预览和两个人脸位。点人脸位进入双人相册（DoubleAlbumActivity），
 * 相册选图后在人脸识别页（DoubleFaceRecognitionActivity）选脸，结果（facePathModel1/2）交回这里
 * （FacePathImportCallback）。两个位置都有人脸后开始上传：普通双人模板进 DoubleUploadActivity，
 * 动态模板的双人版进 DoubleAnimateUploadActivity，两者都带 faceModel1 / faceModel2。
 */
public class DoubleImportActivity extends BaseActivity {

    /**
     * Inflated in onCreate; methods that touch views, such as updateConfirmButton, need it set
     * first.
     */
    public ActivityDoubleImportBinding binding;
    /**
     * 当前的双人模板；importType 1 为类型 a（一张照片里选两个人脸）
     */
    public DoubleMixItem importConfig;
    /**
     * 选中的是第一个人脸位（单脸结果填到哪个位置）
     */
    public boolean isFirstImport = true;
    /**
     * 一次导入了两个人脸
     */
    public boolean isDualImport = false;
    /**
     * Crop of the face chosen for slot 1, or null until one is chosen; its cropPath drives the
     * slot image and hasBothFaces, and onSaveInstanceState keeps it across recreation.
     */
    public FaceCropInfo faceModel1;
    public FaceCropInfo faceModel2;
    /**
     * Registered in onCreate and reused by importFace for each album launch.
     */
    public ActivityResultLauncher<Intent> importLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDoubleImportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 结果回调要在页面启动前注册
        importLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FacePathImportCallback(this));

        // Resolved before any view setup; with no template the page closes at once and the rest of
        // the setup is skipped.
        importConfig = findTemplate();
        if (importConfig == null) {
            finish();
            return;
        }
        showHintAt(binding.titleBar, false);
        // Only present after recreation; the defaults match the field initialisers, so a missing
        // key leaves the fresh-start state.
        if (savedInstanceState != null) {
            faceModel1 = (FaceCropInfo) savedInstanceState.getSerializable("faceModel1");
            faceModel2 = (FaceCropInfo) savedInstanceState.getSerializable("faceModel2");
            isFirstImport = savedInstanceState.getBoolean("isFirstImport", true);
            isDualImport = savedInstanceState.getBoolean("isDualImport", false);
        }

        // The title falls back from the English display name to the template name; if both are
        // empty, the layout's own text stays.
        DoubleMixItem.Display display = importConfig.display;
        if (display != null && !TextUtils.isEmpty(display.en)) {
            binding.titleText.setText(display.en);
        } else if (!TextUtils.isEmpty(importConfig.name)) {
            binding.titleText.setText(importConfig.name);
        }
        String preview = importConfig.getPreviewUrl();
        if (!TextUtils.isEmpty(preview)) {
            // Local file URIs and http/https URLs load as given; anything else, such as a relative
            // path, is first turned into a full URL by RemoteUrls.buildUrl.
            if (!preview.startsWith("file:") && !preview.startsWith("http")) {
                preview = RemoteUrls.buildUrl(preview);
            }
            Glide.with(this).load(preview).into(binding.previewImage);
        }

        binding.backButton.setOnClickListener(v -> finish());
        binding.face1Layout.setOnClickListener(v -> importFace(true));
        binding.face2Layout.setOnClickListener(v -> importFace(false));
        // 类型 a：一张照片里选两个人脸
        binding.importBothButton.setVisibility(importConfig.isTypeA() ? View.VISIBLE : View.GONE);
        // Opens the album the same way as slot 1; only the button's visibility differs between
        // template types.
        binding.importBothButton.setOnClickListener(v -> importFace(true));
        binding.confirmButton.setOnClickListener(v -> onClickStart());
        // Redraws crops restored from the saved state; the confirm button is refreshed afterwards
        // in either case.
        if (faceModel1 != null) {
            setFace1Path(faceModel1.cropPath);
        }
        if (faceModel2 != null) {
            setFace2Path(faceModel2.cropPath);
        }
        updateConfirmButton();

        // Type-a templates log a second entry event in addition to the common one.
        StatsLogger.logTemplateEvent("双人模板导入页_进入", "2.2");
        if (importConfig.isTypeA()) {
            StatsLogger.logTemplateEvent("双人模板类型a导入页_进入", "2.4");
        }
    }

    /**
     * 首页双人模板直接选中 doubleMixItem；动态模板的双人版（从首页或动态结果页“再来一张”进来）
     * 只带 doubleMixId，从缓存里取。
     */
    public static DoubleMixItem findTemplate() {
        // A directly selected double template wins; otherwise an animate item's nonzero
        // doubleMixId is looked up in DoubleMixCache, and a zero id or no selection gives null.
        SelectedTemplate template = SelectedTemplate.instance;
        if (template.doubleMixItem != null) {
            return template.doubleMixItem;
        }
        AnimateItem animateItem = template.animateItem;
        if (animateItem != null && animateItem.doubleMixId != 0) {
            return DoubleMixCache.instance.getById(animateItem.doubleMixId);
        }
        return null;
    }

    /**
     * 打开双人相册，first 表示填第一个人脸位
     */
    public void importFace(boolean first) {
        // Stored here, and saved across recreation, so the result callback knows which slot a
        // single face belongs to.
        isFirstImport = first;
        StatsLogger.logTemplateEvent(first ? "双人模板导入页_点击人脸1" : "双人模板导入页_点击人脸2", "2.2");
        Intent intent = new Intent(this, DoubleAlbumActivity.class);
        intent.putExtra("isFirstImport", first);
        // The current crops, or null extras, go along so the album can show what each slot already
        // holds.
        intent.putExtra("face1Path", faceModel1 == null ? null : faceModel1.cropPath);
        intent.putExtra("face2Path", faceModel2 == null ? null : faceModel2.cropPath);
        importLauncher.launch(intent);
    }

    /**
     * Only updates the view: hasBothFaces reads faceModel1, so that field must already hold the
     * new crop for the confirm button to follow.
     */
    public void setFace1Path(String path) {
        showFace(binding.face1Image, binding.face1Text, path);
        updateConfirmButton();
    }

    public void setFace2Path(String path) {
        showFace(binding.face2Image, binding.face2Text, path);
        updateConfirmButton();
    }

    /**
     * An empty path leaves the slot as it was; the destroyed check stops Glide loads into an
     * activity that is gone, which Glide does not accept.
     */
    public void showFace(android.widget.ImageView imageView, View hint, String path) {
        if (TextUtils.isEmpty(path) || isDestroyed()) {
            return;
        }
        Glide.with(this).load(new File(path)).into(imageView);
        hint.setVisibility(View.GONE);
    }

    /**
     * True only when both crops exist and both have a non-empty cropPath.
     */
    public boolean hasBothFaces() {
        return faceModel1 != null && faceModel2 != null
                && !TextUtils.isEmpty(faceModel1.cropPath) && !TextUtils.isEmpty(faceModel2.cropPath);
    }

    public void updateConfirmButton() {
        // The disabled state is also shown by dimming the button to half opacity.
        binding.confirmButton.setEnabled(hasBothFaces());
        binding.confirmButton.setAlpha(hasBothFaces() ? 1f : 0.5f);
    }

    /**
     * 两个人脸都有了才开始：动态双人模板进 DoubleAnimateUploadActivity，其余进 DoubleUploadActivity
     */
    public void onClickStart() {
        // Catches clicks that arrive while a crop is still missing; the button state is synced
        // again instead of starting.
        if (!hasBothFaces()) {
            updateConfirmButton();
            return;
        }
        StatsLogger.logTemplateEvent("双人模板导入页_点击开始", "2.2");
        Intent intent;
        // Mirrors findTemplate: a template reached through an animate item's doubleMixId goes to
        // the animate upload screen, and a directly selected double template goes to
        // DoubleUploadActivity.
        if (SelectedTemplate.instance.doubleMixItem == null && SelectedTemplate.instance.animateItem != null) {
            intent = new Intent(this, DoubleAnimateUploadActivity.class);
        } else {
            intent = new Intent(this, DoubleUploadActivity.class);
        }
        intent.putExtra("faceModel1", faceModel1);
        intent.putExtra("faceModel2", faceModel2);
        // 类型 a 一次从同一张照片选了两个人脸时只有一张原图，合成走单原图的流程
        intent.putExtra("sourceCount", isDualImport && importConfig.isTypeA() ? 1 : 2);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首页选中的模板被清掉后（例如进程重建），这一页没有可用的数据
        if (findTemplate() == null) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read back in onCreate; FaceCropInfo travels as a Serializable, and
        // onCreate casts it back.
        outState.putSerializable("faceModel1", faceModel1);
        outState.putSerializable("faceModel2", faceModel2);
        outState.putBoolean("isFirstImport", isFirstImport);
        outState.putBoolean("isDualImport", isDualImport);
    }
}
