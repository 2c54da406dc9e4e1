/*
 * Binds a slider panel built from a PanelMaskView, a PivotSeekbar and several text labels. inflate
 * creates the layout, looks up the views and passes them to the constructor. The constructor
 * stores them and resolves unitText from the root by itself.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.calvinia.cartoon.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.renmetia.view.PanelMaskView;
import com.calvinia.cartoon.view.PivotSeekbar;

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

  /** name of the param */
  public final TextView unitText;

  /** right-hand label (the same view as btnRight) */
  public final TextView titleText;

  public LayoutPanelSeekbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PanelMaskView maskView, @NonNull PivotSeekbar seekbar, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.seekbar = seekbar;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.valueText = valueText;
    // This lookup runs on rootView inside the constructor, so a binding built from a root without
    // unit_text gets a null unitText even when every other argument is set.
    this.unitText = rootView.findViewById(R.id.unit_text);
    this.titleText = btnRight;
  }

  @NonNull
  public static LayoutPanelSeekbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_seekbar_view, parent, false);
    // A null parent is skipped here even when attachToParent is true, so the root is returned
    // unattached instead of failing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // valueText is looked up once and passed as both btnLeft and valueText, so those two fields
    // hold the same TextView. title_text goes to btnRight and so also becomes titleText.
    TextView valueText = root.findViewById(R.id.value_text);
    return new LayoutPanelSeekbarViewBinding((RelativeLayout) root,
        (PanelMaskView) root.findViewById(R.id.mask_view),
        (PivotSeekbar) root.findViewById(R.id.seekbar), valueText,
        (TextView) root.findViewById(R.id.title_text), valueText);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
