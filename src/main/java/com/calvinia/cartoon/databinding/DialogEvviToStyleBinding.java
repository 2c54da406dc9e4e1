/*
 * Gives the style dialog's code its views. inflate loads dialog_evvito_style and passes the root
 * to bind, which looks up the five child views with requireView and only then builds the binding,
 * so no binding exists with a missing view. The one-argument inflate is the detached case of the
 * three-argument one.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calvinia.cartoon.R;

import static com.calvinia.cartoon.databinding.LayoutBinding.requireView;

/**
 * Views of the style dialog (dialog_evvito_style): the style grid, the info icon with its panel and close text, and cancel.
 */
public final class DialogEvviToStyleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RecyclerView rvStyle;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final TextView tvInfoClose;
    @NonNull
    public final TextView tvCancel;

    public DialogEvviToStyleBinding(@NonNull RelativeLayout root, @NonNull RecyclerView rvStyle, @NonNull ImageView ivInfo, @NonNull LinearLayout llInfo, @NonNull TextView tvInfoClose, @NonNull TextView tvCancel) {
        this.root = root;
        this.rvStyle = rvStyle;
        this.ivInfo = ivInfo;
        this.llInfo = llInfo;
        this.tvInfoClose = tvInfoClose;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogEvviToStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEvviToStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the returned view is the layout's root and
        // not parent; when parent is given, it still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_evvito_style, parent, false);
        // When attachToParent is true, parent must be non-null; addView appends the root as
        // parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the id when a view is missing from the layout. */
    @NonNull
    public static DialogEvviToStyleBinding bind(@NonNull View rootView) {
        RecyclerView rvStyle = requireView(rootView, R.id.rv_style);
        ImageView ivInfo = requireView(rootView, R.id.iv_info);
        LinearLayout llInfo = requireView(rootView, R.id.ll_info);
        TextView tvInfoClose = requireView(rootView, R.id.tv_info_close);
        TextView tvCancel = requireView(rootView, R.id.tv_cancel);
        // All lookups finish before the root is cast, so a missing child is reported before a
        // wrong root type would be.
        return new DialogEvviToStyleBinding((RelativeLayout) rootView, rvStyle, ivInfo, llInfo, tvInfoClose, tvCancel);
    }
}
