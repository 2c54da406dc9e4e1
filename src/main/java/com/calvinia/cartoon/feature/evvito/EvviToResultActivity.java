/*
 * Shows up to four result images, chosen by thumbnail, and offers save and share. onCreate keeps
 * only the paths in facePathInfo.pathArray whose files exist and maps each thumbnail to its
 * position in results through tabIndex. It falls back to resultPath when none exist and finishes
 * when nothing is left. selectStyle highlights a thumbnail and hands the list index to
 * ResultLoadStyleRunnable on ThreadUtil.executor. Save and share run ResultCheckTask and
 * ResultBitmapRunnable on the same executor.
 */
package com.calvinia.cartoon.feature.evvito;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityEvviToResultBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.evvito.callback.FacePathInfo;
import app.evvito.callback.ResultBitmapRunnable;
import app.evvito.callback.ResultCancelClickListener;
import app.evvito.callback.ResultCheckTask;
import app.evvito.callback.ResultLoadStyleRunnable;
import app.evvito.callback.ResultRetryClickListener;
import app.evvito.callback.ResultStyle0ClickListener;
import app.evvito.callback.ResultStyle2ClickListener;
import app.manager.StatsLogger;
import app.util.ThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * EvviTo 结果页：四张图（结果、真人脸对比、模特脸对比、带两张脸的结果），点缩略图切换，
 * 可以存相册和分享。extra "facePathInfo"（FacePathInfo.pathArray，做失败的图为 null）。
 */
public class EvviToResultActivity extends BaseActivity {

    public ActivityEvviToResultBinding binding;
    public FacePathInfo facePathInfo;
    /**
     * 能显示的图的路径；results、resultPaths、stylePaths 是同一个列表
     */
    public List<String> results;
    public List<String> resultPaths;
    public List<String> stylePaths;
    /**
     * Thumbnail order matches pathArray order: slot i shows pathArray[i].
     */
    public ImageView[] tabs;
    /**
     * 缩略图序号到列表序号（做失败的图没有缩略图）
     */
    public int[] tabIndex = {-1, -1, -1, -1};
    public int currentIndex;
    public Bitmap currentBitmap;
    /**
     * 已经存进过相册，分享时不再存
     */
    public boolean saved;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEvviToResultBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        showHintAt(binding.titleBar, false);

        facePathInfo = (FacePathInfo) getIntent().getSerializableExtra("facePathInfo");
        results = new ArrayList<>();
        resultPaths = results;
        stylePaths = results;
        tabs = new ImageView[]{binding.ivTab0, binding.ivTab1, binding.ivTab2, binding.ivTab3};
        if (facePathInfo != null && facePathInfo.pathArray != null) {
            // Bounded by both lengths, so a longer array cannot go past the four thumbnails.
            for (int i = 0; i < facePathInfo.pathArray.length && i < tabs.length; i++) {
                String path = facePathInfo.pathArray[i];
                if (path != null && new File(path).exists()) {
                    // Example: pathArray {a, null, c, d}, with every file present, gives results
                    // [a, c, d] and tabIndex {0, -1, 1, 2}.
                    tabIndex[i] = results.size();
                    results.add(path);
                    Glide.with(this).load(new File(path)).into(tabs[i]);
                }
            }
        }
        // Used only when no array image survived; the single result goes into tab 0.
        if (results.isEmpty() && facePathInfo != null && facePathInfo.resultPath != null) {
            tabIndex[0] = 0;
            results.add(facePathInfo.resultPath);
            Glide.with(this).load(new File(facePathInfo.resultPath)).into(tabs[0]);
        }
        // With nothing to show the page closes, and the return skips the listener setup.
        if (results.isEmpty()) {
            finish();
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            // GONE removes the thumbnails of failed images from the layout entirely.
            tabs[i].setVisibility(tabIndex[i] >= 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        binding.ivTab0.setOnClickListener(new ResultStyle0ClickListener(this));
        binding.ivTab1.setOnClickListener(new ResultCancelClickListener(this));
        binding.ivTab2.setOnClickListener(new ResultStyle2ClickListener(this));
        binding.ivTab3.setOnClickListener(new ResultRetryClickListener(this));
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSave.setOnClickListener(v -> onClickSave());
        binding.tvShare.setOnClickListener(v -> onClickShare());

        // Opens on the first shown tab, with the blurred base. Because of the finish above, at
        // least one tab exists here.
        selectStyle(firstTab(), true);
        StatsLogger.logEvent("Evvito_结果页进入", "1.4");
    }

    private int firstTab() {
        for (int i = 0; i < tabIndex.length; i++) {
            if (tabIndex[i] >= 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 显示第 tab 张图（后台加载）；withBase 时同时用第一张图做模糊背景
     */
    public void selectStyle(int tab, boolean withBase) {
        // Tabs out of range or without an image are ignored, so a click on a hidden slot does
        // nothing.
        if (tab < 0 || tab >= tabIndex.length || tabIndex[tab] < 0) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            // Only the chosen thumbnail gets the selector; resource 0 clears the background of the
            // others.
            tabs[i].setBackgroundResource(i == tab ? R.drawable.style_item_selector : 0);
        }
        ThreadUtil.executor.execute(new ResultLoadStyleRunnable(this, tabIndex[tab], withBase));
    }

    public void selectTab(int tab, boolean withBase) {
        selectStyle(tab, withBase);
    }

    public void onClickSave() {
        // The loading view shows before the background save starts; onResume dismisses any that is
        // left.
        showLoading();
        ThreadUtil.executor.execute(new ResultCheckTask(this));
        StatsLogger.logEvent("Evvito_结果页_保存", "1.4");
    }

    /**
     * 当前的图加水印存进缓存，先存一次相册，再分享出去（ResultBitmapRunnable）
     */
    public void onClickShare() {
        ThreadUtil.executor.execute(new ResultBitmapRunnable(this));
        StatsLogger.logEvent("Evvito_结果页_分享", "1.4");
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissLoading();
    }
}
