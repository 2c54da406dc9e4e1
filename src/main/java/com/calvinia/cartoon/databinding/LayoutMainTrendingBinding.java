/*
 * Binds a trending list section and keeps its root, a background layout, an end layout and the
 * RecyclerView. startIcon, startText and endIcon come through the constructor but are not stored,
 * so changing them needs a fresh lookup from getRoot().
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutMainTrendingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final RelativeLayout endLayout;

  @NonNull
  public final RecyclerView list;

  public LayoutMainTrendingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView startIcon,
      @NonNull TextView startText, @NonNull ImageView endIcon, @NonNull RelativeLayout background,
      @NonNull RelativeLayout endLayout, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.background = background;
    this.endLayout = endLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
