/*
 * Holds the views of the CyvaVo result page, found through LayoutBinding's find in field
 * initializers that run after the super constructor. Along with the surface and the image, it
 * holds the top bar with back and home buttons, save and share buttons, and a row of share icons,
 * one per platform.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;

/**
 * Views of activity_cyva_vo_result. videoView is the same SurfaceView as surfaceView: the player
 * draws on it and VideoSizeAdjuster fits it to the video.
 */
public final class ActivityCyvaVoResultBinding extends LayoutBinding {
    /**
     * getRoot is cast here, so the inflated layout's root must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout = (RelativeLayout) getRoot();
    @NonNull
    public final RelativeLayout topBar = find(R.id.top_bar);
    @NonNull
    public final ImageView ivBack = find(R.id.iv_back);
    @NonNull
    public final ImageView ivHome = find(R.id.iv_home);
    @NonNull
    public final SurfaceView surfaceView = find(R.id.surface_view);
    /**
     * Must stay below surfaceView: a field initializer that names a field declared later is an
     * illegal forward reference and would not compile.
     */
    @NonNull
    public final SurfaceView videoView = surfaceView;
    @NonNull
    public final ImageView imageView = find(R.id.image_view);
    @NonNull
    public final ImageView ivSave = find(R.id.iv_save);
    @NonNull
    public final ImageView ivShare = find(R.id.iv_share);
    @NonNull
    public final ImageView shareDouyin = find(R.id.share_douyin);
    @NonNull
    public final ImageView shareSnapchat = find(R.id.share_snapchat);
    @NonNull
    public final ImageView shareTiktok = find(R.id.share_tiktok);
    @NonNull
    public final ImageView shareWxHy = find(R.id.share_wx_hy);
    @NonNull
    public final ImageView shareWxPyq = find(R.id.share_wx_pyq);

    /**
     * Private: create instances through inflate, which passes a root inflated with no parent.
     */
    private ActivityCyvaVoResultBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ActivityCyvaVoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityCyvaVoResultBinding(inflater.inflate(R.layout.activity_cyva_vo_result, null, false));
    }
}
