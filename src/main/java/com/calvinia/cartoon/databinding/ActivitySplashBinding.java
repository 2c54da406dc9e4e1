package com.calvinia.cartoon.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Splash binding exposing a static image and a SurfaceView for rendering on the splash screen.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final SurfaceView splashSurface;

  /**
   * contentLayout is required by the signature but not stored.
   */
  public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashImage,
      @NonNull RelativeLayout contentLayout, @NonNull SurfaceView splashSurface) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.splashSurface = splashSurface;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
