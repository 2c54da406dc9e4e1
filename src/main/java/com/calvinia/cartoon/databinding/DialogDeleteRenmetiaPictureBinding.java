/*
 * Keeps typed references to a layout's root RelativeLayout, a CheckBox, a button row layout and
 * two TextViews, and returns the root from getRoot.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogDeleteRenmetiaPictureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteText;

  /**
   * Ten views arrive and five are stored; checkLayout, contentLayout, previewImage, titleText and
   * messageText are not kept, so code that needs them must search rootView.
   */
  public DialogDeleteRenmetiaPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox selectCheckBox, @NonNull RelativeLayout checkLayout,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView previewImage,
      @NonNull TextView titleText, @NonNull RelativeLayout buttonLayout,
      @NonNull TextView cancelText, @NonNull TextView messageText, @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.selectCheckBox = selectCheckBox;
    this.buttonLayout = buttonLayout;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
