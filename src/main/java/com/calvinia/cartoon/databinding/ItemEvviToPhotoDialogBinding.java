package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calvinia.cartoon.R;

/**
 * One base photo of the album dialogs' photo list (item_art_breeder_photo_dialog).
 */
public final class ItemEvviToPhotoDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ImageView ivPro;

    public ItemEvviToPhotoDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView ivThumbnail, @NonNull ImageView ivPro) {
        this.root = root;
        this.ivThumbnail = ivThumbnail;
        this.ivPro = ivPro;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemEvviToPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEvviToPhotoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_art_breeder_photo_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ItemEvviToPhotoDialogBinding bind(@NonNull View rootView) {
        ImageView ivThumbnail = rootView.findViewById(R.id.iv_thumbnail);
        if (ivThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: iv_thumbnail");
        }
        ImageView ivPro = rootView.findViewById(R.id.iv_pro);
        if (ivPro == null) {
            throw new NullPointerException("Missing required view with ID: iv_pro");
        }
        return new ItemEvviToPhotoDialogBinding((RelativeLayout) rootView, ivThumbnail, ivPro);
    }
}
