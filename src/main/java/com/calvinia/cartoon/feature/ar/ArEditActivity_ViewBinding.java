/*
 * Connects ten views of the AR edit screen, found by id under the given root view, to click
 * methods on ArEditActivity, and keeps each view so that unbind can detach it later. The
 * constructor looks up every view, stores it, and gives it a DebouncingOnClickListener that calls
 * one method on the activity. The target field acts as the bound/unbound flag, so unbind may
 * succeed only once. After unbind returns, the binding holds no views and no activity.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class ArEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where a null value means the bindings are
   * already cleared.
   */
  public ArEditActivity target;

  /**
   * View fields are kept only so unbind can remove their listeners. Apart from that, the activity
   * is reached only through these listeners.
   */
  public View disneyFaceView;

  public View albumView;

  public View game3dView;

  public View tvVideoView;

  public View tvPhotoView;

  public View cameraFlipView;

  public View backView;

  public View soundView;

  public View startView;

  public View finishView;

  @UiThread
  public ArEditActivity_ViewBinding(ArEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted method name goes
    // into that error message. So a layout without this id fails here, before any later view is
    // bound.
    view = Utils.findRequiredView(source, R.id.disney_face, "method 'clickDisneyFace'");
    disneyFaceView = view;
    // The debouncing listener drops a click that arrives right after another accepted click, so a
    // double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Here target is the constructor parameter captured by the anonymous class, not the field.
        // Nulling the field in unbind therefore does not stop this call; only removing the
        // listener does.
        target.clickDisneyFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_view, "method 'onClickAlbum'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.game_3d_view, "method 'click3dGameFace'");
    game3dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click3dGameFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'clickTvVideo'");
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'clickTvPhoto'");
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_flip, "method 'clickCameraFlip'");
    cameraFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCameraFlip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickIvBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sound, "method 'clickIvSound'");
    soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIvSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "method 'clickStart'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'clickFinish'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArEditActivity target = this.target;
    // A second unbind reaches this check with a null field and throws, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the flag is already set even if a later step
    // throws.
    this.target = null;

    // Each view loses its listener and then its reference, in the same order the constructor bound
    // them.
    disneyFaceView.setOnClickListener(null);
    disneyFaceView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    game3dView.setOnClickListener(null);
    game3dView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    cameraFlipView.setOnClickListener(null);
    cameraFlipView = null;
    backView.setOnClickListener(null);
    backView = null;
    soundView.setOnClickListener(null);
    soundView = null;
    startView.setOnClickListener(null);
    startView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
