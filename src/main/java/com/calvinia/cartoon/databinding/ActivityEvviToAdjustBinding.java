/*
 * Holds the views of the EvviTo adjust page, each looked up through LayoutBinding's find in a
 * field initializer. The initializers run in declaration order after super(rootView), so getRoot
 * and find can already use the root. Several field names differ from their ids: firstFrame is
 * bound to rl_realface and secondCard to cv_modelface. Search by id when tracing a view in the
 * layout.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.calvinia.cartoon.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Views of the EvviTo adjust page (activity_evvito_adjust): title bar with undo, redo and done, the result preview, the real and model face cards, the adjust button and its slider panel, the guide tip with its click mask and the loading cover.
 */
public final class ActivityEvviToAdjustBinding extends LayoutBinding {
    /**
     * The layout root must be a RelativeLayout, or this cast throws when the binding is created.
     */
    @NonNull
    public final RelativeLayout root = (RelativeLayout) getRoot();
    @NonNull
    public final RelativeLayout titleBar = find(R.id.rl_title);
    @NonNull
    public final ImageView ivBack = find(R.id.iv_back);
    @NonNull
    public final ImageView ivUndo = find(R.id.iv_undo);
    @NonNull
    public final ImageView ivRedo = find(R.id.iv_redo);
    @NonNull
    public final ImageView ivDone = find(R.id.iv_done);
    @NonNull
    public final FrameLayout previewContainer = find(R.id.fl_preview);
    @NonNull
    public final ImageView previewView = find(R.id.iv_preview);
    @NonNull
    public final RelativeLayout photoPanel = find(R.id.rl_photo_panel);
    @NonNull
    public final TextView panelTitle = find(R.id.tv_panel_title);
    @NonNull
    public final RelativeLayout firstFrame = find(R.id.rl_realface);
    @NonNull
    public final CardView firstCard = find(R.id.cv_realface);
    @NonNull
    public final ImageView ivRealFace = find(R.id.iv_realface);
    @NonNull
    public final RelativeLayout secondFrame = find(R.id.rl_modelface);
    @NonNull
    public final CardView secondCard = find(R.id.cv_modelface);
    @NonNull
    public final ImageView ivModelFace = find(R.id.iv_modelface);
    @NonNull
    public final RelativeLayout rlAdjust = find(R.id.rl_adjust);
    /**
     * adjustView is the slider panel bound to ll_adjust_panel; rlAdjust is a separate view bound
     * to rl_adjust.
     */
    @NonNull
    public final LinearLayout adjustView = find(R.id.ll_adjust_panel);
    @NonNull
    public final ImageView ivFaceGuide = find(R.id.iv_faceguide);
    @NonNull
    public final TextView tvFaceValue = find(R.id.tv_face_value);
    /**
     * Both sliders are IndicatorSeekBar from the com.warkiz.widget library rather than the
     * platform SeekBar, so their API comes from that library.
     */
    @NonNull
    public final IndicatorSeekBar faceSeekBar = find(R.id.sb_face);
    @NonNull
    public final ImageView ivStyleGuide = find(R.id.iv_styleguide);
    @NonNull
    public final TextView tvStyleValue = find(R.id.tv_style_value);
    @NonNull
    public final IndicatorSeekBar styleSeekBar = find(R.id.sb_style);
    @NonNull
    public final ImageView ivAdjustCancel = find(R.id.iv_adjust_cancel);
    @NonNull
    public final ImageView ivAdjustConfirm = find(R.id.iv_adjust_confirm);
    @NonNull
    public final View viewClickMask = find(R.id.view_click_mask);
    @NonNull
    public final TextView tvGuide = find(R.id.tv_guide);
    @NonNull
    public final FrameLayout loadingView = find(R.id.fl_loading);

    /**
     * Private: instances come only from inflate, which passes a layout inflated with no parent.
     */
    private ActivityEvviToAdjustBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ActivityEvviToAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityEvviToAdjustBinding(inflater.inflate(R.layout.activity_evvito_adjust, null, false));
    }
}
