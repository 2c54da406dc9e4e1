/*
 * Keeps the root RelativeLayout plus the cancel and report TextViews out of six constructor
 * arguments, and returns the root from getRoot.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogRenmetiaReportBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView reportText;

  /**
   * contentCard, messageText and titleText are accepted but not stored, so only the two action
   * texts can be reached as fields.
   */
  public DialogRenmetiaReportBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView contentCard, @NonNull TextView cancelText, @NonNull TextView messageText,
      @NonNull TextView titleText, @NonNull TextView reportText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
