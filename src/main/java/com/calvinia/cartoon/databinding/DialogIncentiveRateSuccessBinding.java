/*
 * Keeps the root, content layout, okButton and title of a success dialog layout as final fields,
 * so a caller can attach a click listener to okButton and set the title. The card, the outer
 * layout and the message text passed to the constructor are not stored.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogIncentiveRateSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleText;

  public DialogIncentiveRateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView messageText,
      @NonNull TextView okButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
