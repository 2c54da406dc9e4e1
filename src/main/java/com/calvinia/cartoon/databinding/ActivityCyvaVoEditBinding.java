package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Views of activity_cyva_vo_edit.
 */
public final class ActivityCyvaVoEditBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final ImageView previewImage;
    /** The original photo, small, in a corner of the preview. */
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView tvStartAge;
    @NonNull
    public final TextView tvEndAge;
    @NonNull
    public final ImageView ivSwap;
    @NonNull
    public final ImageView ivVideo;

    public ActivityCyvaVoEditBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.ivBack = rootLayout.findViewById(R.id.cyvavo_edit_back);
        this.tvSave = rootLayout.findViewById(R.id.cyvavo_edit_save);
        this.previewContainer = rootLayout.findViewById(R.id.cyvavo_edit_preview);
        this.previewImage = rootLayout.findViewById(R.id.cyvavo_edit_preview_image);
        this.resultImage = rootLayout.findViewById(R.id.cyvavo_edit_src_image);
        this.overlay = rootLayout.findViewById(R.id.cyvavo_edit_overlay);
        this.tvStartAge = rootLayout.findViewById(R.id.cyvavo_edit_start_age);
        this.tvEndAge = rootLayout.findViewById(R.id.cyvavo_edit_end_age);
        this.ivSwap = rootLayout.findViewById(R.id.cyvavo_edit_swap);
        this.ivVideo = rootLayout.findViewById(R.id.cyvavo_edit_video);
    }

    @NonNull
    public static ActivityCyvaVoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityCyvaVoEditBinding((RelativeLayout) inflater.inflate(R.layout.activity_cyva_vo_edit, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
