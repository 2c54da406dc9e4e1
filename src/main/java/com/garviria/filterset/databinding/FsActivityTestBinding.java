/*
 * Inflates fs_activity_test and looks up its title, two image views, two labeled sliders, swap
 * checkbox and list once, so each test screen reaches them through final fields. The screens in
 * this document call inflate, pass getRoot to setContentView, then relabel or hide the rows they
 * don't use. inflate casts the root to LinearLayout, so the layout's root must be one.
 */
package com.garviria.filterset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.R;

/**
 * Views of fs_activity_test, the layout the filter-set test screens share (art, blend, exposure,
 * filter, glitch, watercolor). Each screen uses the views it needs and hides the rest.
 */
public final class FsActivityTestBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final ImageView ivOrigin;
    public final ImageView ivResult;
    public final TextView tvIntensity;
    public final SeekBar sbIntensity;
    public final TextView tvOpacity;
    public final SeekBar sbOpacity;
    public final CheckBox cbSwap;
    public final RecyclerView recyclerView;

    private FsActivityTestBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the root's tree; an id missing from the layout leaves that field
        // null.
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivOrigin = rootView.findViewById(R.id.iv_origin);
        ivResult = rootView.findViewById(R.id.iv_result);
        tvIntensity = rootView.findViewById(R.id.tv_intensity);
        sbIntensity = rootView.findViewById(R.id.sb_intensity);
        tvOpacity = rootView.findViewById(R.id.tv_opacity);
        sbOpacity = rootView.findViewById(R.id.sb_opacity);
        cbSwap = rootView.findViewById(R.id.cb_swap);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FsActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no parent layout params until setContentView
        // attaches it.
        View root = inflater.inflate(R.layout.fs_activity_test, null, false);
        return new FsActivityTestBinding((LinearLayout) root);
    }
}
