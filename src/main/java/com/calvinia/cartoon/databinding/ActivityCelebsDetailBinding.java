/*
 * Holds the views of the celebrity detail page. inflate creates the layout, and bind finds the
 * five children under the LinearLayout root and passes them to the constructor in field order.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Views of the celebrity photo page (activity_celebs_detail).
 */
public final class ActivityCelebsDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvCopyright;
    @NonNull
    public final TextView btnUse;

    public ActivityCelebsDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                       @NonNull TextView tvName, @NonNull ImageView ivImage,
                                       @NonNull TextView tvCopyright, @NonNull TextView btnUse) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvName = tvName;
        this.ivImage = ivImage;
        this.tvCopyright = tvCopyright;
        this.btnUse = btnUse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCelebsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached.
        return bind(inflater.inflate(R.layout.activity_celebs_detail, null, false));
    }

    @NonNull
    public static ActivityCelebsDetailBinding bind(@NonNull View root) {
        // Each findViewById result is cast to the type of the parameter it fills, so a view of
        // another class in the layout fails with ClassCastException during bind.
        return new ActivityCelebsDetailBinding((LinearLayout) root,
                root.findViewById(R.id.celebs_detail_back),
                root.findViewById(R.id.celebs_detail_name),
                root.findViewById(R.id.celebs_detail_image),
                root.findViewById(R.id.celebs_detail_copyright),
                root.findViewById(R.id.celebs_detail_use));
    }
}
