/*
 * Wraps a RelativeLayout-rooted choice layout and exposes one icon plus the name and description
 * text views for filling in an entry. Of the eight constructor arguments four are stored;
 * cardView, iconView2, the RelativeLayout named iconView3 and textView are discarded and cannot be
 * reached through this binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogPersonalityChooseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  public DialogPersonalityChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView iconView, @NonNull ImageView iconView2,
      @NonNull RelativeLayout iconView3, @NonNull TextView tvDescription,
      @NonNull TextView tvName, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
