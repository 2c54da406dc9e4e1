/*
 * Holds the views of one home template tile. inflate loads item_feature_list, adds it to parent
 * when asked, and passes the root to bind. bind looks up the image and the three badge views with
 * findViewById and stores them beside the CardView root. bind can also be used on its own for a
 * view inflated elsewhere.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Binding for item_feature_list: one home template tile, a preview image with pro, new and hot
 * badges, in a CardView.
 */
public final class ItemFeatureListBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final ImageView ivHot;

    public ItemFeatureListBinding(@NonNull CardView rootView, @NonNull ImageView ivImage,
                                  @NonNull ImageView ivPro, @NonNull ImageView ivNew,
                                  @NonNull ImageView ivHot) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivPro = ivPro;
        this.ivNew = ivNew;
        this.ivHot = ivHot;
    }

    @NonNull
    public static ItemFeatureListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so this returns the tile itself; parent, when given,
        // only supplies the tile's layout params.
        View root = inflater.inflate(R.layout.item_feature_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeatureListBinding bind(@NonNull View root) {
        // The root must be a CardView or the cast throws. The badges are found with findViewById
        // rather than requireView, so a missing id is not reported by name here.
        return new ItemFeatureListBinding((CardView) root,
                root.findViewById(R.id.iv_image),
                root.findViewById(R.id.iv_pro),
                root.findViewById(R.id.iv_new),
                root.findViewById(R.id.iv_hot));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
