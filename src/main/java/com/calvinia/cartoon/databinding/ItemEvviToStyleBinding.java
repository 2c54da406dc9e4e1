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
 * One style cell of the style dialog (item_evvito_style).
 */
public final class ItemEvviToStyleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ImageView ivPro;
    @NonNull
    public final TextView tvName;

    public ItemEvviToStyleBinding(@NonNull RelativeLayout root, @NonNull ImageView ivThumbnail, @NonNull ImageView ivPro, @NonNull TextView tvName) {
        this.root = root;
        this.ivThumbnail = ivThumbnail;
        this.ivPro = ivPro;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemEvviToStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEvviToStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_evvito_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ItemEvviToStyleBinding bind(@NonNull View rootView) {
        ImageView ivThumbnail = rootView.findViewById(R.id.iv_thumbnail);
        if (ivThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: iv_thumbnail");
        }
        ImageView ivPro = rootView.findViewById(R.id.iv_pro);
        if (ivPro == null) {
            throw new NullPointerException("Missing required view with ID: iv_pro");
        }
        TextView tvName = rootView.findViewById(R.id.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: tv_name");
        }
        return new ItemEvviToStyleBinding((RelativeLayout) rootView, ivThumbnail, ivPro, tvName);
    }
}
