package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.calvinia.cartoon.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Views of the EvviTo adjust page (activity_evvito_adjust): title bar with undo, redo and done, the result preview, the real and model face cards, the adjust button and its slider panel, the guide tip with its click mask and the loading cover.
 */
public final class ActivityEvviToAdjustBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivUndo;
    @NonNull
    public final ImageView ivRedo;
    @NonNull
    public final ImageView ivDone;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final ImageView previewView;
    @NonNull
    public final RelativeLayout photoPanel;
    @NonNull
    public final TextView panelTitle;
    @NonNull
    public final RelativeLayout firstFrame;
    @NonNull
    public final CardView firstCard;
    @NonNull
    public final ImageView ivRealFace;
    @NonNull
    public final RelativeLayout secondFrame;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final ImageView ivModelFace;
    @NonNull
    public final RelativeLayout rlAdjust;
    @NonNull
    public final LinearLayout adjustView;
    @NonNull
    public final ImageView ivFaceGuide;
    @NonNull
    public final TextView tvFaceValue;
    @NonNull
    public final IndicatorSeekBar faceSeekBar;
    @NonNull
    public final ImageView ivStyleGuide;
    @NonNull
    public final TextView tvStyleValue;
    @NonNull
    public final IndicatorSeekBar styleSeekBar;
    @NonNull
    public final ImageView ivAdjustCancel;
    @NonNull
    public final ImageView ivAdjustConfirm;
    @NonNull
    public final View viewClickMask;
    @NonNull
    public final TextView tvGuide;
    @NonNull
    public final FrameLayout loadingView;

    public ActivityEvviToAdjustBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout titleBar, @NonNull ImageView ivBack, @NonNull ImageView ivUndo, @NonNull ImageView ivRedo, @NonNull ImageView ivDone, @NonNull FrameLayout previewContainer, @NonNull ImageView previewView, @NonNull RelativeLayout photoPanel, @NonNull TextView panelTitle, @NonNull RelativeLayout firstFrame, @NonNull CardView firstCard, @NonNull ImageView ivRealFace, @NonNull RelativeLayout secondFrame, @NonNull CardView secondCard, @NonNull ImageView ivModelFace, @NonNull RelativeLayout rlAdjust, @NonNull LinearLayout adjustView, @NonNull ImageView ivFaceGuide, @NonNull TextView tvFaceValue, @NonNull IndicatorSeekBar faceSeekBar, @NonNull ImageView ivStyleGuide, @NonNull TextView tvStyleValue, @NonNull IndicatorSeekBar styleSeekBar, @NonNull ImageView ivAdjustCancel, @NonNull ImageView ivAdjustConfirm, @NonNull View viewClickMask, @NonNull TextView tvGuide, @NonNull FrameLayout loadingView) {
        this.root = root;
        this.titleBar = titleBar;
        this.ivBack = ivBack;
        this.ivUndo = ivUndo;
        this.ivRedo = ivRedo;
        this.ivDone = ivDone;
        this.previewContainer = previewContainer;
        this.previewView = previewView;
        this.photoPanel = photoPanel;
        this.panelTitle = panelTitle;
        this.firstFrame = firstFrame;
        this.firstCard = firstCard;
        this.ivRealFace = ivRealFace;
        this.secondFrame = secondFrame;
        this.secondCard = secondCard;
        this.ivModelFace = ivModelFace;
        this.rlAdjust = rlAdjust;
        this.adjustView = adjustView;
        this.ivFaceGuide = ivFaceGuide;
        this.tvFaceValue = tvFaceValue;
        this.faceSeekBar = faceSeekBar;
        this.ivStyleGuide = ivStyleGuide;
        this.tvStyleValue = tvStyleValue;
        this.styleSeekBar = styleSeekBar;
        this.ivAdjustCancel = ivAdjustCancel;
        this.ivAdjustConfirm = ivAdjustConfirm;
        this.viewClickMask = viewClickMask;
        this.tvGuide = tvGuide;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEvviToAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEvviToAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_evvito_adjust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ActivityEvviToAdjustBinding bind(@NonNull View rootView) {
        RelativeLayout titleBar = rootView.findViewById(R.id.rl_title);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: rl_title");
        }
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: iv_back");
        }
        ImageView ivUndo = rootView.findViewById(R.id.iv_undo);
        if (ivUndo == null) {
            throw new NullPointerException("Missing required view with ID: iv_undo");
        }
        ImageView ivRedo = rootView.findViewById(R.id.iv_redo);
        if (ivRedo == null) {
            throw new NullPointerException("Missing required view with ID: iv_redo");
        }
        ImageView ivDone = rootView.findViewById(R.id.iv_done);
        if (ivDone == null) {
            throw new NullPointerException("Missing required view with ID: iv_done");
        }
        FrameLayout previewContainer = rootView.findViewById(R.id.fl_preview);
        if (previewContainer == null) {
            throw new NullPointerException("Missing required view with ID: fl_preview");
        }
        ImageView previewView = rootView.findViewById(R.id.iv_preview);
        if (previewView == null) {
            throw new NullPointerException("Missing required view with ID: iv_preview");
        }
        RelativeLayout photoPanel = rootView.findViewById(R.id.rl_photo_panel);
        if (photoPanel == null) {
            throw new NullPointerException("Missing required view with ID: rl_photo_panel");
        }
        TextView panelTitle = rootView.findViewById(R.id.tv_panel_title);
        if (panelTitle == null) {
            throw new NullPointerException("Missing required view with ID: tv_panel_title");
        }
        RelativeLayout firstFrame = rootView.findViewById(R.id.rl_realface);
        if (firstFrame == null) {
            throw new NullPointerException("Missing required view with ID: rl_realface");
        }
        CardView firstCard = rootView.findViewById(R.id.cv_realface);
        if (firstCard == null) {
            throw new NullPointerException("Missing required view with ID: cv_realface");
        }
        ImageView ivRealFace = rootView.findViewById(R.id.iv_realface);
        if (ivRealFace == null) {
            throw new NullPointerException("Missing required view with ID: iv_realface");
        }
        RelativeLayout secondFrame = rootView.findViewById(R.id.rl_modelface);
        if (secondFrame == null) {
            throw new NullPointerException("Missing required view with ID: rl_modelface");
        }
        CardView secondCard = rootView.findViewById(R.id.cv_modelface);
        if (secondCard == null) {
            throw new NullPointerException("Missing required view with ID: cv_modelface");
        }
        ImageView ivModelFace = rootView.findViewById(R.id.iv_modelface);
        if (ivModelFace == null) {
            throw new NullPointerException("Missing required view with ID: iv_modelface");
        }
        RelativeLayout rlAdjust = rootView.findViewById(R.id.rl_adjust);
        if (rlAdjust == null) {
            throw new NullPointerException("Missing required view with ID: rl_adjust");
        }
        LinearLayout adjustView = rootView.findViewById(R.id.ll_adjust_panel);
        if (adjustView == null) {
            throw new NullPointerException("Missing required view with ID: ll_adjust_panel");
        }
        ImageView ivFaceGuide = rootView.findViewById(R.id.iv_faceguide);
        if (ivFaceGuide == null) {
            throw new NullPointerException("Missing required view with ID: iv_faceguide");
        }
        TextView tvFaceValue = rootView.findViewById(R.id.tv_face_value);
        if (tvFaceValue == null) {
            throw new NullPointerException("Missing required view with ID: tv_face_value");
        }
        IndicatorSeekBar faceSeekBar = rootView.findViewById(R.id.sb_face);
        if (faceSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: sb_face");
        }
        ImageView ivStyleGuide = rootView.findViewById(R.id.iv_styleguide);
        if (ivStyleGuide == null) {
            throw new NullPointerException("Missing required view with ID: iv_styleguide");
        }
        TextView tvStyleValue = rootView.findViewById(R.id.tv_style_value);
        if (tvStyleValue == null) {
            throw new NullPointerException("Missing required view with ID: tv_style_value");
        }
        IndicatorSeekBar styleSeekBar = rootView.findViewById(R.id.sb_style);
        if (styleSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: sb_style");
        }
        ImageView ivAdjustCancel = rootView.findViewById(R.id.iv_adjust_cancel);
        if (ivAdjustCancel == null) {
            throw new NullPointerException("Missing required view with ID: iv_adjust_cancel");
        }
        ImageView ivAdjustConfirm = rootView.findViewById(R.id.iv_adjust_confirm);
        if (ivAdjustConfirm == null) {
            throw new NullPointerException("Missing required view with ID: iv_adjust_confirm");
        }
        View viewClickMask = rootView.findViewById(R.id.view_click_mask);
        if (viewClickMask == null) {
            throw new NullPointerException("Missing required view with ID: view_click_mask");
        }
        TextView tvGuide = rootView.findViewById(R.id.tv_guide);
        if (tvGuide == null) {
            throw new NullPointerException("Missing required view with ID: tv_guide");
        }
        FrameLayout loadingView = rootView.findViewById(R.id.fl_loading);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: fl_loading");
        }
        return new ActivityEvviToAdjustBinding((RelativeLayout) rootView, titleBar, ivBack, ivUndo, ivRedo, ivDone, previewContainer, previewView, photoPanel, panelTitle, firstFrame, firstCard, ivRealFace, secondFrame, secondCard, ivModelFace, rlAdjust, adjustView, ivFaceGuide, tvFaceValue, faceSeekBar, ivStyleGuide, tvStyleValue, styleSeekBar, ivAdjustCancel, ivAdjustConfirm, viewClickMask, tvGuide, loadingView);
    }
}
