/*
 * Relative layout that inflates layout_panel_mask and adds it as a child, then runs
 * ButterKnife.bind on itself. Its constructor takes attributes, so it can be declared in XML
 * layouts.
 */
package com.calvinia.cartoon.feature.renmetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.LayoutPanelMaskBinding;

public class PanelMaskView extends RelativeLayout {

    public PanelMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated with attachToRoot false and added by addView, so the layout root sits inside
        // this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_panel_mask, this, false);
        addView(view);

        // ViewBinding
        LayoutPanelMaskBinding binding = LayoutPanelMaskBinding.bind(view);
        ButterKnife.bind(this);
    }
}
