/*
 * Keeps the root RelativeLayout and two TextViews, msgText and shareText, and returns the root
 * from getRoot.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRenmetiaInsShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView shareText;

  /**
   * titleText and the LinearLayout button row are accepted but not stored. The three TextViews
   * come before the layout in the parameter order.
   */
  public DialogRenmetiaInsShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView msgText, @NonNull TextView shareText, @NonNull TextView titleText,
      @NonNull LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.msgText = msgText;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
