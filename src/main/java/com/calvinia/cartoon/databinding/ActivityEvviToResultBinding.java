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
 * Views of the EvviTo result page (activity_evvito_result): title bar, the result image, four thumbnails of the result variants, save and share.
 */
public final class ActivityEvviToResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final ImageView ivTab0;
    @NonNull
    public final ImageView ivTab1;
    @NonNull
    public final ImageView ivTab2;
    @NonNull
    public final ImageView ivTab3;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvShare;

    public ActivityEvviToResultBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout titleBar, @NonNull ImageView ivBack, @NonNull ImageView resultImage, @NonNull ImageView ivTab0, @NonNull ImageView ivTab1, @NonNull ImageView ivTab2, @NonNull ImageView ivTab3, @NonNull TextView tvSave, @NonNull TextView tvShare) {
        this.root = root;
        this.titleBar = titleBar;
        this.ivBack = ivBack;
        this.resultImage = resultImage;
        this.ivTab0 = ivTab0;
        this.ivTab1 = ivTab1;
        this.ivTab2 = ivTab2;
        this.ivTab3 = ivTab3;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEvviToResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEvviToResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_evvito_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ActivityEvviToResultBinding bind(@NonNull View rootView) {
        RelativeLayout titleBar = rootView.findViewById(R.id.rl_title);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: rl_title");
        }
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: iv_back");
        }
        ImageView resultImage = rootView.findViewById(R.id.iv_result);
        if (resultImage == null) {
            throw new NullPointerException("Missing required view with ID: iv_result");
        }
        ImageView ivTab0 = rootView.findViewById(R.id.iv_tab0);
        if (ivTab0 == null) {
            throw new NullPointerException("Missing required view with ID: iv_tab0");
        }
        ImageView ivTab1 = rootView.findViewById(R.id.iv_tab1);
        if (ivTab1 == null) {
            throw new NullPointerException("Missing required view with ID: iv_tab1");
        }
        ImageView ivTab2 = rootView.findViewById(R.id.iv_tab2);
        if (ivTab2 == null) {
            throw new NullPointerException("Missing required view with ID: iv_tab2");
        }
        ImageView ivTab3 = rootView.findViewById(R.id.iv_tab3);
        if (ivTab3 == null) {
            throw new NullPointerException("Missing required view with ID: iv_tab3");
        }
        TextView tvSave = rootView.findViewById(R.id.tv_save);
        if (tvSave == null) {
            throw new NullPointerException("Missing required view with ID: tv_save");
        }
        TextView tvShare = rootView.findViewById(R.id.tv_share);
        if (tvShare == null) {
            throw new NullPointerException("Missing required view with ID: tv_share");
        }
        return new ActivityEvviToResultBinding((RelativeLayout) rootView, titleBar, ivBack, resultImage, ivTab0, ivTab1, ivTab2, ivTab3, tvSave, tvShare);
    }
}
