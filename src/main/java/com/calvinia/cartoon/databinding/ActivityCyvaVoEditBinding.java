/*
 * Holds the views of the CyvaVo edit page, each looked up through LayoutBinding's find in a field
 * initializer. Those initializers run only after super(rootView) returns, so the base class
 * already holds the root before any lookup. They run in declaration order.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.R;

/**
 * Views of activity_cyva_vo_edit.
 */
public final class ActivityCyvaVoEditBinding extends LayoutBinding {
    /**
     * Casting getRoot means the layout root must be a RelativeLayout, or construction throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootLayout = (RelativeLayout) getRoot();
    @NonNull
    public final ImageView ivBack = find(R.id.cyvavo_edit_back);
    @NonNull
    public final TextView tvSave = find(R.id.cyvavo_edit_save);
    @NonNull
    public final FrameLayout previewContainer = find(R.id.cyvavo_edit_preview);
    @NonNull
    public final ImageView previewImage = find(R.id.cyvavo_edit_preview_image);
    /** The original photo, small, in a corner of the preview. */
    @NonNull
    public final ImageView resultImage = find(R.id.cyvavo_edit_src_image);
    @NonNull
    public final View overlay = find(R.id.cyvavo_edit_overlay);
    @NonNull
    public final TextView tvStartAge = find(R.id.cyvavo_edit_start_age);
    @NonNull
    public final TextView tvEndAge = find(R.id.cyvavo_edit_end_age);
    @NonNull
    public final ImageView ivSwap = find(R.id.cyvavo_edit_swap);
    @NonNull
    public final ImageView ivVideo = find(R.id.cyvavo_edit_video);

    /**
     * Private: instances come only from inflate, which inflates the layout with no parent.
     */
    private ActivityCyvaVoEditBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static ActivityCyvaVoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityCyvaVoEditBinding(inflater.inflate(R.layout.activity_cyva_vo_edit, null, false));
    }
}
