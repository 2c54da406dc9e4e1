package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.renmetia.view.PanelMaskView;
import com.calvinia.cartoon.view.PivotSeekbar;

/**
 * Binding for the panel seekbar view: a mask view, a PivotSeekbar, left and right buttons and a
 * value text. Every view passed to the constructor is kept as a field.
 */
public final class LayoutPanelSeekbarViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PanelMaskView maskView;

  @NonNull
  public final PivotSeekbar seekbar;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView valueText;

  public LayoutPanelSeekbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PanelMaskView maskView, @NonNull PivotSeekbar seekbar, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.seekbar = seekbar;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
