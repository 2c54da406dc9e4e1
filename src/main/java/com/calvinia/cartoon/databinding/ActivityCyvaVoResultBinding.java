package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Views of activity_cyva_vo_result. videoView is the same SurfaceView as surfaceView: the player
 * draws on it and VideoSizeAdjuster fits it to the video.
 */
public final class ActivityCyvaVoResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final SurfaceView videoView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView shareDouyin;
    @NonNull
    public final ImageView shareSnapchat;
    @NonNull
    public final ImageView shareTiktok;
    @NonNull
    public final ImageView shareWxHy;
    @NonNull
    public final ImageView shareWxPyq;

    public ActivityCyvaVoResultBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.topBar = rootLayout.findViewById(R.id.top_bar);
        this.ivBack = rootLayout.findViewById(R.id.iv_back);
        this.ivHome = rootLayout.findViewById(R.id.iv_home);
        this.surfaceView = rootLayout.findViewById(R.id.surface_view);
        this.videoView = surfaceView;
        this.imageView = rootLayout.findViewById(R.id.image_view);
        this.ivSave = rootLayout.findViewById(R.id.iv_save);
        this.ivShare = rootLayout.findViewById(R.id.iv_share);
        this.shareDouyin = rootLayout.findViewById(R.id.share_douyin);
        this.shareSnapchat = rootLayout.findViewById(R.id.share_snapchat);
        this.shareTiktok = rootLayout.findViewById(R.id.share_tiktok);
        this.shareWxHy = rootLayout.findViewById(R.id.share_wx_hy);
        this.shareWxPyq = rootLayout.findViewById(R.id.share_wx_pyq);
    }

    @NonNull
    public static ActivityCyvaVoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityCyvaVoResultBinding((RelativeLayout) inflater.inflate(R.layout.activity_cyva_vo_result, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
