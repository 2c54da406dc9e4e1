/*
 * Binds the AR camera editor's views, each looked up by id once in the constructor and kept in a
 * final field. The screen combines a CameraX PreviewView inside a frame, a set of aspect-ratio
 * masks with matching choices in a ratio panel, tips for two rotations, recording progress and
 * time, and the photo and video mode labels.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding for activity_ar_edit (the AR camera editor).
 */
public final class ActivityArEditBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout previewFrame;
    public final PreviewView previewView;
    public final View fullscreenFrame;
    /**
     * Mask fields exist only for 9:16, 3:4 and 1:1; the ratioFull choice has no mask field of its
     * own.
     */
    public final View ratioMask916;
    public final View ratioMask34;
    public final View ratioMask11;
    public final ImageView ratioButton;
    public final LinearLayout ratioPanel;
    public final TextView ratioFull;
    public final TextView ratio916;
    public final TextView ratio34;
    public final TextView ratio11;
    public final ImageView toggleButton;
    public final TextView rotateTip90;
    public final TextView rotateTip270;
    public final TextView hintView;
    public final TextView tipView;
    public final ProgressBar recordProgress;
    public final TextView recordTime;
    public final TextView tvVideo;
    public final TextView tvPhoto;

    public ActivityArEditBinding(View root) {
        // The layout root must be a RelativeLayout, or the cast throws ClassCastException when the
        // binding is built.
        rootView = (RelativeLayout) root;
        previewFrame = root.findViewById(R.id.preview_frame);
        previewView = root.findViewById(R.id.preview_view);
        fullscreenFrame = root.findViewById(R.id.fullscreen_frame);
        ratioMask916 = root.findViewById(R.id.ratio_mask_916);
        ratioMask34 = root.findViewById(R.id.ratio_mask_34);
        ratioMask11 = root.findViewById(R.id.ratio_mask_11);
        ratioButton = root.findViewById(R.id.ratio_button);
        ratioPanel = root.findViewById(R.id.ratio_panel);
        ratioFull = root.findViewById(R.id.ratio_full);
        ratio916 = root.findViewById(R.id.ratio_916);
        ratio34 = root.findViewById(R.id.ratio_34);
        ratio11 = root.findViewById(R.id.ratio_11);
        // The field name and the id differ: toggleButton is bound to R.id.iv_sound, so look for
        // that id when tracing this view in the layout.
        toggleButton = root.findViewById(R.id.iv_sound);
        rotateTip90 = root.findViewById(R.id.rotate_tip_90);
        rotateTip270 = root.findViewById(R.id.rotate_tip_270);
        hintView = root.findViewById(R.id.hint_view);
        tipView = root.findViewById(R.id.tip_view);
        recordProgress = root.findViewById(R.id.record_progress);
        recordTime = root.findViewById(R.id.record_time);
        tvVideo = root.findViewById(R.id.tv_video);
        tvPhoto = root.findViewById(R.id.tv_photo);
    }

    @NonNull
    public static ActivityArEditBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller must attach the root itself.
        return new ActivityArEditBinding(inflater.inflate(R.layout.activity_ar_edit, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns a plain View even though the root is stored as a RelativeLayout.
        return rootView;
    }
}
