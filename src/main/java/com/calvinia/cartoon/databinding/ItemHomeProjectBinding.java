/*
 * Holds the views of one saved project's card. inflate loads item_home_project, adds it to parent
 * when asked, and passes the root to bind. bind looks up the thumbnail, pro badge, menu button and
 * select check by id and stores them beside the CardView root. bind can also be used on its own
 * for a view that is already inflated.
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
 * Binding for item_home_project: one saved project, its thumbnail with pro badge, menu button and
 * multi-select check.
 */
public final class ItemHomeProjectBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView ivSelect;

    public ItemHomeProjectBinding(@NonNull CardView rootView, @NonNull ImageView ivThumbnail,
                                  @NonNull ImageView ivPro, @NonNull ImageView ivMenu,
                                  @NonNull ImageView ivSelect) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.ivPro = ivPro;
        this.ivMenu = ivMenu;
        this.ivSelect = ivSelect;
    }

    @NonNull
    public static ItemHomeProjectBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the card itself; parent, when
        // given, only supplies its layout params.
        View root = inflater.inflate(R.layout.item_home_project, parent, false);
        // With attachToParent true, parent must be non-null; the card is appended as parent's last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeProjectBinding bind(@NonNull View root) {
        // The root must be a CardView or the cast throws. The children are found with findViewById
        // rather than requireView, so a missing id is not reported by name here.
        return new ItemHomeProjectBinding((CardView) root,
                root.findViewById(R.id.iv_thumbnail),
                root.findViewById(R.id.iv_pro),
                root.findViewById(R.id.iv_menu),
                root.findViewById(R.id.iv_select));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
