package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.calvinia.cartoon.R;

/**
 * Views of the EvviTo main page (activity_evvito_main): the real and model face cards, the style row, the mix button, the tip with its click mask and the loading cover.
 */
public final class ActivityEvviToMainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final CardView cvRealFace;
    @NonNull
    public final ImageView ivRealFace;
    @NonNull
    public final TextView tvRealFaceHint;
    @NonNull
    public final CardView cvModelFace;
    @NonNull
    public final ImageView ivModelFace;
    @NonNull
    public final TextView tvModelFaceHint;
    @NonNull
    public final RelativeLayout rlMixStyle;
    @NonNull
    public final ImageView ivStyle;
    @NonNull
    public final TextView tvStyleName;
    @NonNull
    public final ImageView ivStylePro;
    @NonNull
    public final RelativeLayout rlMix;
    @NonNull
    public final TextView tvMixCount;
    @NonNull
    public final View viewClickMask;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final FrameLayout loadingView;

    public ActivityEvviToMainBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout titleBar, @NonNull ImageView ivBack, @NonNull CardView cvRealFace, @NonNull ImageView ivRealFace, @NonNull TextView tvRealFaceHint, @NonNull CardView cvModelFace, @NonNull ImageView ivModelFace, @NonNull TextView tvModelFaceHint, @NonNull RelativeLayout rlMixStyle, @NonNull ImageView ivStyle, @NonNull TextView tvStyleName, @NonNull ImageView ivStylePro, @NonNull RelativeLayout rlMix, @NonNull TextView tvMixCount, @NonNull View viewClickMask, @NonNull TextView tvTips, @NonNull FrameLayout loadingView) {
        this.root = root;
        this.titleBar = titleBar;
        this.ivBack = ivBack;
        this.cvRealFace = cvRealFace;
        this.ivRealFace = ivRealFace;
        this.tvRealFaceHint = tvRealFaceHint;
        this.cvModelFace = cvModelFace;
        this.ivModelFace = ivModelFace;
        this.tvModelFaceHint = tvModelFaceHint;
        this.rlMixStyle = rlMixStyle;
        this.ivStyle = ivStyle;
        this.tvStyleName = tvStyleName;
        this.ivStylePro = ivStylePro;
        this.rlMix = rlMix;
        this.tvMixCount = tvMixCount;
        this.viewClickMask = viewClickMask;
        this.tvTips = tvTips;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEvviToMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEvviToMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_evvito_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ActivityEvviToMainBinding bind(@NonNull View rootView) {
        RelativeLayout titleBar = rootView.findViewById(R.id.rl_title);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: rl_title");
        }
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: iv_back");
        }
        CardView cvRealFace = rootView.findViewById(R.id.cv_album_realface);
        if (cvRealFace == null) {
            throw new NullPointerException("Missing required view with ID: cv_album_realface");
        }
        ImageView ivRealFace = rootView.findViewById(R.id.iv_realface);
        if (ivRealFace == null) {
            throw new NullPointerException("Missing required view with ID: iv_realface");
        }
        TextView tvRealFaceHint = rootView.findViewById(R.id.tv_realface_hint);
        if (tvRealFaceHint == null) {
            throw new NullPointerException("Missing required view with ID: tv_realface_hint");
        }
        CardView cvModelFace = rootView.findViewById(R.id.cv_album_modelface);
        if (cvModelFace == null) {
            throw new NullPointerException("Missing required view with ID: cv_album_modelface");
        }
        ImageView ivModelFace = rootView.findViewById(R.id.iv_modelface);
        if (ivModelFace == null) {
            throw new NullPointerException("Missing required view with ID: iv_modelface");
        }
        TextView tvModelFaceHint = rootView.findViewById(R.id.tv_modelface_hint);
        if (tvModelFaceHint == null) {
            throw new NullPointerException("Missing required view with ID: tv_modelface_hint");
        }
        RelativeLayout rlMixStyle = rootView.findViewById(R.id.rl_mix_style);
        if (rlMixStyle == null) {
            throw new NullPointerException("Missing required view with ID: rl_mix_style");
        }
        ImageView ivStyle = rootView.findViewById(R.id.iv_style);
        if (ivStyle == null) {
            throw new NullPointerException("Missing required view with ID: iv_style");
        }
        TextView tvStyleName = rootView.findViewById(R.id.tv_style_name);
        if (tvStyleName == null) {
            throw new NullPointerException("Missing required view with ID: tv_style_name");
        }
        ImageView ivStylePro = rootView.findViewById(R.id.iv_style_pro);
        if (ivStylePro == null) {
            throw new NullPointerException("Missing required view with ID: iv_style_pro");
        }
        RelativeLayout rlMix = rootView.findViewById(R.id.rl_mix);
        if (rlMix == null) {
            throw new NullPointerException("Missing required view with ID: rl_mix");
        }
        TextView tvMixCount = rootView.findViewById(R.id.tv_mix_count);
        if (tvMixCount == null) {
            throw new NullPointerException("Missing required view with ID: tv_mix_count");
        }
        View viewClickMask = rootView.findViewById(R.id.view_click_mask);
        if (viewClickMask == null) {
            throw new NullPointerException("Missing required view with ID: view_click_mask");
        }
        TextView tvTips = rootView.findViewById(R.id.tv_tips);
        if (tvTips == null) {
            throw new NullPointerException("Missing required view with ID: tv_tips");
        }
        FrameLayout loadingView = rootView.findViewById(R.id.fl_loading);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: fl_loading");
        }
        return new ActivityEvviToMainBinding((RelativeLayout) rootView, titleBar, ivBack, cvRealFace, ivRealFace, tvRealFaceHint, cvModelFace, ivModelFace, tvModelFaceHint, rlMixStyle, ivStyle, tvStyleName, ivStylePro, rlMix, tvMixCount, viewClickMask, tvTips, loadingView);
    }
}
