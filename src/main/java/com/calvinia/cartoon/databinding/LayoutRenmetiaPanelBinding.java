/*
 * Binds an adjustment panel made of seven tabs, a horizontal tab strip, a vertical scroll of
 * sliders, an FBPanelSeekbarView and a floating value label. inflate inflates
 * layout_renmetia_panel, resolves twenty-one views by id and hands them to the constructor in
 * parameter order. The constructor stores each view under its main name and again under one or two
 * alias fields. Several fields therefore point at the same object, and a change made through any
 * one name shows through all of them.
 */
package com.calvinia.cartoon.databinding;

import com.calvinia.cartoon.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
  // Other names the panel and its listeners use for the same views.
  /** the list of sliders inside verticalScrollView */
  public final LinearLayout linearLayout;
  /**
   * toolLayout is an alias of tabHue, not a separate container. The other Layout-suffixed fields
   * each alias one tab in the same way, with warmthLayout pointing at tabTemperature.
   */
  public final RelativeLayout toolLayout;
  public final RelativeLayout contrastLayout;
  public final RelativeLayout warmthLayout;
  public final RelativeLayout sharpenLayout;
  public final RelativeLayout brightnessLayout;
  public final RelativeLayout saturationLayout;
  public final RelativeLayout tintLayout;
  /**
   * firstTab through seventhTab name the same tab objects by position. Code that loops over the
   * tabs by position and code that uses tabHue or toolLayout therefore act on one view.
   */
  public final RelativeLayout firstTab;
  public final RelativeLayout secondTab;
  public final RelativeLayout thirdTab;
  public final RelativeLayout fourthTab;
  public final RelativeLayout fifthTab;
  public final RelativeLayout sixthTab;
  public final RelativeLayout seventhTab;
  /** floating value label above the slider being dragged */
  public final TextView titleText;
  /**
   * tabScrollView repeats scrollView, which scrolls the tab strip sideways, and paramScrollView
   * repeats verticalScrollView, which scrolls the slider list up and down.
   */
  public final HorizontalScrollView tabScrollView;
  public final VerticalScrollView paramScrollView;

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
    // The LinearLayout parameter named layout is kept here as linearLayout. In inflate it comes
    // from param_list_layout, while viewGroup comes from tab_group.
    this.linearLayout = layout;
    // tab order: hue, contrast, temperature, sharpen, brightness, saturation, tint
    this.toolLayout = this.firstTab = tabHue;
    this.contrastLayout = this.secondTab = tabContrast;
    this.warmthLayout = this.thirdTab = tabTemperature;
    this.sharpenLayout = this.fourthTab = tabSharpen;
    this.brightnessLayout = this.fifthTab = tabBrightness;
    this.saturationLayout = this.sixthTab = tabSaturation;
    this.tintLayout = this.seventhTab = tabTint;
    // titleText and valueText are one object, which inflate resolves from float_value_text.
    this.titleText = valueText;
    this.tabScrollView = scrollView;
    this.paramScrollView = verticalScrollView;
  }

  @NonNull
  public static LayoutRenmetiaPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the root by hand lets parent supply the
    // layout params. A null parent skips attachment even when the flag is true.
    View root = inflater.inflate(R.layout.layout_renmetia_panel, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // Each cast must match the view's class in the layout, or the call throws ClassCastException;
    // an id that is not found gives null, which is passed on as it is. The arguments are
    // positional, so the tab lookups must stay in the constructor's order: brightness, contrast,
    // saturation, sharpen, hue, temperature, tint.
    return new LayoutRenmetiaPanelBinding((RelativeLayout) root,
        (CardView) root.findViewById(R.id.card_view),
        (HorizontalScrollView) root.findViewById(R.id.tab_scroll_view),
        (ImageView) root.findViewById(R.id.icon), (ImageView) root.findViewById(R.id.icon1),
        (ImageView) root.findViewById(R.id.icon2), (ImageView) root.findViewById(R.id.icon3),
        (ImageView) root.findViewById(R.id.icon4), (ImageView) root.findViewById(R.id.icon5),
        (ImageView) root.findViewById(R.id.icon6),
        (LinearLayout) root.findViewById(R.id.param_list_layout),
        (LinearLayout) root.findViewById(R.id.tab_group),
        (RelativeLayout) root.findViewById(R.id.tab_brightness),
        (RelativeLayout) root.findViewById(R.id.tab_contrast),
        (RelativeLayout) root.findViewById(R.id.tab_saturation),
        (RelativeLayout) root.findViewById(R.id.tab_sharpen),
        (RelativeLayout) root.findViewById(R.id.tab_hue),
        (RelativeLayout) root.findViewById(R.id.tab_temperature),
        (RelativeLayout) root.findViewById(R.id.tab_tint),
        (FBPanelSeekbarView) root.findViewById(R.id.seekbar_view),
        (TextView) root.findViewById(R.id.float_value_text),
        (VerticalScrollView) root.findViewById(R.id.param_scroll_view));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
