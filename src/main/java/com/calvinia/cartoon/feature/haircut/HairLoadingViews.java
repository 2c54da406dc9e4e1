/*
 * Maps the generated ActivityHairLoadingBinding to the names the loading screen and its helpers
 * use, copying each reference once in the constructor.
 */
package com.calvinia.cartoon.feature.haircut;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;
import com.calvinia.cartoon.databinding.ActivityHairLoadingBinding;

/**
 * 发型加载页的视图：沿用 activity_hair_loading（ActivityHairLoadingBinding），按加载页代码用到的名字取出。
 */
public class HairLoadingViews {
    public final ActivityHairLoadingBinding binding;
    public final RelativeLayout rootView;
    /** 顶栏，广告高度从它下方算起 */
    public final View headerLayout;
    public final ProgressBar progressBar;
    /** 同一个进度条：先设起点，再由 LoadingProgressTask 逐步推进 */
    public final ProgressBar progressView;
    public final TextView tvLoadingTip;
    public final TextView tvPremiumTip;
    /** 原生广告的容器 */
    public final View adLayout;
    public final NativeAdTemplateView templateView;

    public HairLoadingViews(ActivityHairLoadingBinding binding) {
        this.binding = binding;
        this.rootView = binding.rootView;
        this.headerLayout = binding.topLayout;
        this.progressBar = binding.progressBar;
        this.progressView = binding.progressBar;
        this.tvLoadingTip = binding.tipText;
        // The premium tip reuses the binding's title text view.
        this.tvPremiumTip = binding.titleText;
        // The ad container is the binding's style layout.
        this.adLayout = binding.styleLayout;
        this.templateView = binding.nativeAdView;
    }

    public View getRoot() {
        // Returns the binding's rootView, which the activity passes to setContentView.
        return rootView;
    }
}
