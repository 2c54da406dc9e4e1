/*
 * Keeps typed references to a RelativeLayout root, an ImageView, an inner RelativeLayout and a
 * SurfaceView. All four are passed to the constructor and stored, and getRoot returns the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final SurfaceView splashSurface;

  /**
   * Two parameters are renamed on storage: splashImage becomes logoView and contentLayout becomes
   * videoContainer.
   */
  public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashImage,
      @NonNull RelativeLayout contentLayout, @NonNull SurfaceView splashSurface) {
    this.rootView = rootView;
    this.logoView = splashImage;
    this.videoContainer = contentLayout;
    this.splashSurface = splashSurface;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
