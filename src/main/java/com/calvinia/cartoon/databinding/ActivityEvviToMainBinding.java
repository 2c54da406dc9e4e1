/*
 * Gives the EvviTo main screen typed handles to the views of activity_evvito_main. inflate builds
 * the layout with no parent and passes its root to the private constructor. Once the LayoutBinding
 * superclass constructor returns, the field initializers run top to bottom and fetch each view
 * through find.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.calvinia.cartoon.R;

/**
 * Views of the EvviTo main page (activity_evvito_main): the real and model face cards, the style row, the mix button, the tip with its click mask and the loading cover.
 */
public final class ActivityEvviToMainBinding extends LayoutBinding {
    /**
     * Java runs these initializers only after super(rootView) has returned, so getRoot and find
     * can already use the root here; the cast throws ClassCastException unless the layout's root
     * is a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root = (RelativeLayout) getRoot();
    @NonNull
    public final RelativeLayout titleBar = find(R.id.rl_title);
    @NonNull
    public final ImageView ivBack = find(R.id.iv_back);
    @NonNull
    public final CardView cvRealFace = find(R.id.cv_album_realface);
    @NonNull
    public final ImageView ivRealFace = find(R.id.iv_realface);
    @NonNull
    public final TextView tvRealFaceHint = find(R.id.tv_realface_hint);
    @NonNull
    public final CardView cvModelFace = find(R.id.cv_album_modelface);
    @NonNull
    public final ImageView ivModelFace = find(R.id.iv_modelface);
    @NonNull
    public final TextView tvModelFaceHint = find(R.id.tv_modelface_hint);
    @NonNull
    public final RelativeLayout rlMixStyle = find(R.id.rl_mix_style);
    @NonNull
    public final ImageView ivStyle = find(R.id.iv_style);
    @NonNull
    public final TextView tvStyleName = find(R.id.tv_style_name);
    @NonNull
    public final ImageView ivStylePro = find(R.id.iv_style_pro);
    @NonNull
    public final RelativeLayout rlMix = find(R.id.rl_mix);
    @NonNull
    public final TextView tvMixCount = find(R.id.tv_mix_count);
    @NonNull
    public final View viewClickMask = find(R.id.view_click_mask);
    @NonNull
    public final TextView tvTips = find(R.id.tv_tips);
    @NonNull
    public final FrameLayout loadingView = find(R.id.fl_loading);

    /**
     * Private, so inflate is the only way to get an instance and the root always comes from
     * activity_evvito_main.
     */
    private ActivityEvviToMainBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ActivityEvviToMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root's layout_* attributes get no LayoutParams until the
        // caller adds it to a container.
        return new ActivityEvviToMainBinding(inflater.inflate(R.layout.activity_evvito_main, null, false));
    }
}
