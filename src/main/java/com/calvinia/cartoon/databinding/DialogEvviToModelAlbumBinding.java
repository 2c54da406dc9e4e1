package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Album dialog binding. dividerView is typed as plain View, so only base View methods apply to it.
 */
public final class DialogEvviToModelAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RecyclerView modelRecyclerView;

  /**
   * Fourteen views are passed in and seven are kept. iconCard, zoomImage, contentLayout,
   * headerLayout and the three texts are dropped.
   */
  public DialogEvviToModelAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView iconCard, @NonNull ImageView closeImage, @NonNull ImageView firstImage,
      @NonNull View dividerView, @NonNull ImageView secondImage, @NonNull ImageView zoomImage,
      @NonNull RelativeLayout actionLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView modelRecyclerView,
      @NonNull TextView actionText, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.firstImage = firstImage;
    this.dividerView = dividerView;
    this.secondImage = secondImage;
    this.actionLayout = actionLayout;
    this.modelRecyclerView = modelRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
