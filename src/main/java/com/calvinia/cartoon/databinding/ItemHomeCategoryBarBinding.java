/*
 * Holds one tab of the home category bar. inflate loads item_home_category_bar and passes the root
 * to bind, which collects the content box, name, search icon and indicator by id. Code that shows
 * a tab reads these fields, and getRoot gives the view to place in the bar.
 */
package com.calvinia.cartoon.databinding;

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
 * Binding for item_home_category_bar: one tab of the home category bar, a title with an optional
 * search icon and an indicator under it.
 */
public final class ItemHomeCategoryBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final View indicator;

    public ItemHomeCategoryBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlContent,
                                      @NonNull TextView tvName, @NonNull ImageView ivSearch,
                                      @NonNull View indicator) {
        this.rootView = rootView;
        this.rlContent = rlContent;
        this.tvName = tvName;
        this.ivSearch = ivSearch;
        this.indicator = indicator;
    }

    @NonNull
    public static ItemHomeCategoryBarBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned root is the tab and not parent; parent
        // only lends it layout params.
        View root = inflater.inflate(R.layout.item_home_category_bar, parent, false);
        // With attachToParent true, parent must be non-null; the tab is appended as parent's last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeCategoryBarBinding bind(@NonNull View root) {
        // The root must be a RelativeLayout or the cast throws. indicator is typed as a plain
        // View, so any view class in the layout fits that slot.
        return new ItemHomeCategoryBarBinding((RelativeLayout) root,
                root.findViewById(R.id.rl_content),
                root.findViewById(R.id.tv_name),
                root.findViewById(R.id.iv_search),
                root.findViewById(R.id.indicator));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
