/*
 * Gives typed access to one watercolor list row: inflate builds the row, adds it to parent only
 * when attachToParent is set, and the constructor resolves the thumbnail and label once.
 */
package com.garviria.filterset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Views of fs_item_watercolor_list: one watercolor in the list, thumbnail and name.
 */
public final class FsItemWatercolorListBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView image;
    public final TextView textView;

    private FsItemWatercolorListBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // Field names differ from the ids: image comes from item_image and textView from
        // item_text.
        image = rootView.findViewById(R.id.item_image);
        textView = rootView.findViewById(R.id.item_text);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FsItemWatercolorListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the row's own layout attributes are read against it, while attaching
        // stays manual.
        View root = inflater.inflate(R.layout.fs_item_watercolor_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless the row layout's root is a RelativeLayout.
        return new FsItemWatercolorListBinding((RelativeLayout) root);
    }
}
