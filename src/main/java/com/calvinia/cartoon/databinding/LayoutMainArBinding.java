/*
 * Binds a camera screen layout that holds a GLSurfaceView, a CameraX PreviewView, a panel and two
 * SurfaceViews. bind looks up each of these by id under the given root and passes them to the
 * constructor. The constructor keeps them and discards the five text views and the container.
 */
package com.calvinia.cartoon.databinding;

import android.opengl.GLSurfaceView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

public final class LayoutMainArBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final SurfaceView firstSurfaceView;

  @NonNull
  public final SurfaceView secondSurfaceView;

  /**
   * There are twelve parameters in layout order but only six are assigned. Whatever is passed for
   * textView1 to textView5 and for container has no effect on the binding.
   */
  public LayoutMainArBinding(@NonNull RelativeLayout rootView, @NonNull GLSurfaceView glSurfaceView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull PreviewView viewFinder,
      @NonNull RelativeLayout container, @NonNull RelativeLayout panel,
      @NonNull SurfaceView firstSurfaceView, @NonNull SurfaceView secondSurfaceView) {
    this.rootView = rootView;
    this.glSurfaceView = glSurfaceView;
    this.viewFinder = viewFinder;
    this.panel = panel;
    this.firstSurfaceView = firstSurfaceView;
    this.secondSurfaceView = secondSurfaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds layout_main_ar; the unstored text views and container are passed as null.
   */
  @NonNull
  public static LayoutMainArBinding bind(@NonNull View rootView) {
    // Each findViewById result goes straight into the constructor, so an id absent from the root's
    // tree leaves that field null. rootView itself must be a RelativeLayout, or the cast throws
    // ClassCastException.
    return new LayoutMainArBinding((RelativeLayout) rootView,
        (GLSurfaceView) rootView.findViewById(com.calvinia.cartoon.R.id.gl_surface_view), null, null, null, null, null,
        (PreviewView) rootView.findViewById(com.calvinia.cartoon.R.id.view_finder), null,
        (RelativeLayout) rootView.findViewById(com.calvinia.cartoon.R.id.panel),
        (SurfaceView) rootView.findViewById(com.calvinia.cartoon.R.id.first_surface_view),
        (SurfaceView) rootView.findViewById(com.calvinia.cartoon.R.id.second_surface_view));
  }
}
