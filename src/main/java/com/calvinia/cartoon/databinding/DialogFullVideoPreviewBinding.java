/*
 * Keeps typed references to a FrameLayout root, a cover ImageView, a plain View, an inner
 * FrameLayout and a SimpleVideoView from the app's ar.video package, and returns the root from
 * getRoot.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.ar.video.SimpleVideoView;

public final class DialogFullVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final SimpleVideoView videoView;

  /**
   * Of the six arguments, only previewLayout is left unstored; the other five become public final
   * fields.
   */
  public DialogFullVideoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverImage, @NonNull View dividerView,
      @NonNull RelativeLayout previewLayout, @NonNull FrameLayout videoContainer,
      @NonNull SimpleVideoView videoView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.dividerView = dividerView;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
