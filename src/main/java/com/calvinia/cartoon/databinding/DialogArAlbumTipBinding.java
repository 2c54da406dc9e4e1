/*
 * Keeps the root RelativeLayout and one TextView out of the ten views handed to the constructor,
 * and returns the root from getRoot.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogArAlbumTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionText;

  /**
   * The CardView, the four icon ImageViews and the three line TextViews are accepted but not
   * stored, so only actionText can be reached as a field.
   */
  public DialogArAlbumTipBinding(@NonNull RelativeLayout rootView, @NonNull CardView tipCard,
      @NonNull ImageView firstIconImage, @NonNull ImageView secondIconImage,
      @NonNull ImageView thirdIconImage, @NonNull ImageView fourthIconImage,
      @NonNull TextView actionText, @NonNull TextView firstLineText,
      @NonNull TextView secondLineText, @NonNull TextView thirdLineText) {
    this.rootView = rootView;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
