/*
 * Wraps an already inflated lock cover whose RelativeLayout root is the only view it holds; bind
 * casts the view it is given, so any other root type throws ClassCastException.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_panel_mask.xml: the lock cover laid over a pro slider.
 */
public final class LayoutPanelMaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutPanelMaskBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelMaskBinding bind(@NonNull View rootView) {
    return new LayoutPanelMaskBinding((RelativeLayout) rootView);
  }
}
