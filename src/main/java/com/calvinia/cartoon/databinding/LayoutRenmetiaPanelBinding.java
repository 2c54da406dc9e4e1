package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.renmetia.view.FBPanelSeekbarView;
import com.calvinia.cartoon.view.VerticalScrollView;

/**
 * Binding for the face breeder panel: seven tabs (brightness, contrast, saturation, sharpen, hue,
 * temperature, tint), a seekbar with its value text, a card and two scroll views.
 */
public final class LayoutRenmetiaPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout viewGroup;

  @NonNull
  public final RelativeLayout tabBrightness;

  @NonNull
  public final RelativeLayout tabContrast;

  @NonNull
  public final RelativeLayout tabSaturation;

  @NonNull
  public final RelativeLayout tabSharpen;

  @NonNull
  public final RelativeLayout tabHue;

  @NonNull
  public final RelativeLayout tabTemperature;

  @NonNull
  public final RelativeLayout tabTint;

  @NonNull
  public final FBPanelSeekbarView seekbarView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final VerticalScrollView verticalScrollView;

  /**
   * The seven icons and the first LinearLayout are passed in but not stored. Adding a field means
   * adding both a parameter here and an assignment below, keeping the layout order of the
   * arguments.
   */
  public LayoutRenmetiaPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull HorizontalScrollView scrollView,
      @NonNull ImageView icon, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull ImageView icon6, @NonNull LinearLayout layout, @NonNull LinearLayout viewGroup,
      @NonNull RelativeLayout tabBrightness, @NonNull RelativeLayout tabContrast,
      @NonNull RelativeLayout tabSaturation, @NonNull RelativeLayout tabSharpen,
      @NonNull RelativeLayout tabHue, @NonNull RelativeLayout tabTemperature,
      @NonNull RelativeLayout tabTint, @NonNull FBPanelSeekbarView seekbarView,
      @NonNull TextView valueText, @NonNull VerticalScrollView verticalScrollView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.scrollView = scrollView;
    this.viewGroup = viewGroup;
    this.tabBrightness = tabBrightness;
    this.tabContrast = tabContrast;
    this.tabSaturation = tabSaturation;
    this.tabSharpen = tabSharpen;
    this.tabHue = tabHue;
    this.tabTemperature = tabTemperature;
    this.tabTint = tabTint;
    this.seekbarView = seekbarView;
    this.valueText = valueText;
    this.verticalScrollView = verticalScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
