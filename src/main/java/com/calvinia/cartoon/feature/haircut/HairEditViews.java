/*
 * Wraps the inflated activity_hair_edit layout: the constructor casts the root to RelativeLayout
 * and looks up each child once by id. inflate builds the layout without a parent, so the caller
 * attaches it through setContentView(getRoot()).
 */
package com.calvinia.cartoon.feature.haircut;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.haircut.render.HairFaceRectView;
import com.calvinia.cartoon.feature.haircut.render.HairRenderView;

/**
 * activity_hair_edit 的视图，字段名按编辑页代码的用法。
 */
public class HairEditViews {
    public final RelativeLayout root;
    /**
     * rootView is the same object as root.
     */
    public final RelativeLayout rootView;
    public final HairRenderView renderView;
    public final View overlayView;
    public final HairFaceRectView faceRectView;
    public final View loadingLayout;
    public final ProgressBar loadingView;
    public final View progressLayout;
    public final View ivBack;
    public final TextView tvSave;
    public final View ivCompare;
    public final View editPanel;
    public final View tipPanel;
    public final LinearLayout tabLayout;
    public final RecyclerView itemList;

    public HairEditViews(View view) {
        root = (RelativeLayout) view;
        rootView = root;
        // findViewById returns null for an id that is not in the layout, and no field is checked
        // here.
        renderView = view.findViewById(R.id.hair_render_view);
        overlayView = view.findViewById(R.id.hair_overlay_view);
        faceRectView = view.findViewById(R.id.hair_face_rect);
        loadingLayout = view.findViewById(R.id.hair_loading_layout);
        loadingView = view.findViewById(R.id.hair_loading_view);
        progressLayout = view.findViewById(R.id.hair_progress_layout);
        ivBack = view.findViewById(R.id.hair_iv_back);
        // tvSave comes from the hair_iv_save id; the generic lookup casts at this assignment, so a
        // view there that is not a TextView fails here.
        tvSave = view.findViewById(R.id.hair_iv_save);
        ivCompare = view.findViewById(R.id.hair_iv_compare);
        editPanel = view.findViewById(R.id.hair_edit_panel);
        tipPanel = view.findViewById(R.id.hair_tip_panel);
        tabLayout = view.findViewById(R.id.hair_tab_layout);
        itemList = view.findViewById(R.id.hair_item_list);
    }

    public static HairEditViews inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // the constructor requires to be a RelativeLayout.
        return new HairEditViews(inflater.inflate(R.layout.activity_hair_edit, null, false));
    }

    public View getRoot() {
        return root;
    }
}
