/*
 * Holds typed references to the album screen's views. The constructor stores each one under the
 * field of the same name, and getRoot returns the RelativeLayout given first. The class has no
 * inflate or bind of its own.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ActivityRenmeTiaAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * rootView and emptyLayout share a type, so swapping them still compiles but makes getRoot
   * return the empty layout.
   */
  public ActivityRenmeTiaAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull RelativeLayout emptyLayout,
      @NonNull RecyclerView albumList, @NonNull View dividerView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.emptyLayout = emptyLayout;
    this.albumList = albumList;
    this.dividerView = dividerView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
