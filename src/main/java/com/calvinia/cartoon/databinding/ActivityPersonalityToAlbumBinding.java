/*
 * Holds typed references to a layout rooted at a RelativeLayout and returns that root from
 * getRoot. No inflate or bind method is declared, so an instance exists only when other code looks
 * up all fifteen views and calls the constructor.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPersonalityToAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * Only the root, contentFrame, firstImage, secondImage and rightLayout are kept; the other ten
   * views, including the EditText, are accepted but not stored.
   */
  public ActivityPersonalityToAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull EditText searchText,
      @NonNull FrameLayout contentFrame, @NonNull ImageView firstImage,
      @NonNull TextView hintText, @NonNull TextView leftText, @NonNull TextView titleText,
      @NonNull ImageView secondImage, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout middleLayout,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
