/*
 * Hosts four pages stacked in one container and switches between them with the bottom bar.
 * selectTab is the one place that keeps the tab highlights, the page visibility and the AR camera
 * in step. onResume and onPause pair with it, so the camera runs only while the AR tab is shown
 * and the activity is in front. onResume also shows the rating dialog once after the stored flag
 * is set. onPermissionDenied gives a dialog whose second button opens this app's system settings
 * page.
 */
package com.calvinia.cartoon.feature.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityMainBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ConfirmDialog3;
import app.dialog.RateDialog;
import app.evvito.EvviToManager;
import app.home.refresh.GuideHideTask;
import app.home.refresh.RatingDialogListener;
import app.home.view.ArFilterView;
import app.home.view.HomeProjectsView;
import app.home.view.RenmeTiaPage;
import app.home.view.RewardPage;
import app.prefs.PrefsManager;

/**
 * 主页：底部标签切换模板首页、最近项目等页面
 */
public class MainActivity extends BaseActivity {
    /**
     * These values are also indexes into pages, so the order of the pages.add calls in onCreate
     * must match them.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_RECENT = 1;
    public static final int TAB_RENMETIA = 2;
    public static final int TAB_AR = 3;

    public ActivityMainBinding binding;
    public ActivityMainBinding.BottomBar bottomBar;
    public RewardPage homePage;
    public HomeProjectsView projectsPage;
    public RenmeTiaPage renmeTiaPage;
    public ArFilterView arPage;
    /**
     * 各标签对应的页面
     */
    public final List<View> pages = new ArrayList<>();
    /**
     * Starts at -1 so that the first selectTab(TAB_HOME) call is not skipped by the same-tab
     * check.
     */
    public int currentTab = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        bottomBar = binding.bottomBar;

        // 页面在 onCreate 中创建，它们在构造时注册 ActivityResult
        homePage = new RewardPage(this);
        // All four pages are built and added up front, so switching tabs only changes visibility
        // and never rebuilds a page.
        pages.add(homePage);
        projectsPage = new HomeProjectsView(this);
        pages.add(projectsPage);
        renmeTiaPage = new RenmeTiaPage(this);
        pages.add(renmeTiaPage);
        arPage = new ArFilterView(this);
        arPage.setPreView(false);
        pages.add(arPage);
        for (View page : pages) {
            binding.pageContainer.addView(page);
        }
        bottomBar.homeTab.setOnClickListener(v -> selectTab(TAB_HOME));
        bottomBar.recentTab.setOnClickListener(v -> {
            selectTab(TAB_RECENT);
            // Runs on every tap, even when the recent tab is already current and selectTab returns
            // early, so the empty view is rechecked each time.
            projectsPage.updateEmptyView();
        });
        bottomBar.renmeTiaTab.setOnClickListener(v -> onClickRlTabRenmeTia());
        bottomBar.arTab.setOnClickListener(v -> selectTab(TAB_AR));
        // Because currentTab is still -1, this call runs fully: it shows only the home page and
        // calls releaseCamera on the AR page.
        selectTab(TAB_HOME);

        // 首次进入时显示引导文字，几秒后隐藏并记住
        if (!PrefsManager.getInstance().getSpUtil().getBoolean("isShowGuideText", false)) {
            binding.guideLayout.guideText.setVisibility(View.VISIBLE);
            binding.guideLayout.guideText.postDelayed(new GuideHideTask(this), 3000L);
        }
    }

    /**
     * A repeat of the current tab does nothing. Any other value shows pages.get(tab) and hides the
     * rest. A value outside 0-3 hides every page and clears every highlight.
     */
    public void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        bottomBar.homeTab.setSelected(tab == TAB_HOME);
        bottomBar.recentTab.setSelected(tab == TAB_RECENT);
        bottomBar.renmeTiaTab.setSelected(tab == TAB_RENMETIA);
        bottomBar.arTab.setSelected(tab == TAB_AR);
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == tab ? View.VISIBLE : View.GONE);
        }
        // AR 页只在显示时占用相机
        if (tab == TAB_AR) {
            arPage.resumeCamera();
        } else {
            arPage.releaseCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause always releases the camera, so it is resumed here only when AR is the current
        // tab.
        if (currentTab == TAB_AR) {
            arPage.resumeCamera();
        }
        // 结果页保存后回到主页时弹一次评分，评过（状态 -1）不再弹
        EvviToManager manager = EvviToManager.getInstance();
        if (manager.prefs.getBoolean("needShowRate", false)
                && manager.prefs.getInt(EvviToManager.KEY_RATING_STATE, 0) != -1) {
            // The flag is cleared before the dialog is shown, so a later onResume cannot show it a
            // second time.
            manager.setNeedShowRate(false);
            RateDialog dialog = new RateDialog(this);
            dialog.listener = new RatingDialogListener(this, 1);
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Released whatever the tab; onResume resumes it again only for the AR tab.
        arPage.releaseCamera();
    }

    /**
     * 切换到捏脸作品页
     */
    public void onClickRlTabRenmeTia() {
        selectTab(TAB_RENMETIA);
    }

    /**
     * 存储权限被拒绝：说明原因，可跳转到应用设置页
     */
    public void onPermissionDenied() {
        // The positive button only closes the dialog. The negative button closes it and opens the
        // system details page for this app.
        ConfirmDialog3 dialog = new ConfirmDialog3(this);
        dialog.setTitle(getString(R.string.rationale_storage));
        dialog.setPositiveButton(getString(R.string.ok), new ConfirmDialog3.DialogClickListener() {
            @Override
            public void onClick(ConfirmDialog3 dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(getString(R.string.setting), new ConfirmDialog3.DialogClickListener() {
            @Override
            public void onClick(ConfirmDialog3 dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's package name tells the settings screen which app
                // to show.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
        dialog.show();
    }
}
