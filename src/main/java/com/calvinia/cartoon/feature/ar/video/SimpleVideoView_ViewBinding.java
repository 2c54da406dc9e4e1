/*
 * Binds the child views of a SimpleVideoView's layout to its fields, and later clears them. The
 * constructor looks up each view by resource id inside source and assigns it to the matching field
 * on target. unbind nulls those same fields and drops the reference to target. The binding can be
 * used once: a second unbind call throws, because target is already null by then.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class SimpleVideoView_ViewBinding implements Unbinder {
  /**
   * Holds the object whose fields unbind must clear. It becomes null after the first unbind, and
   * the guard there checks for that.
   */
  public SimpleVideoView target;

  @UiThread
  public SimpleVideoView_ViewBinding(SimpleVideoView target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent from source or the view is not of the given
    // class. The quoted field name identifies which binding failed.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.btnMute = Utils.findRequiredViewAsType(source, R.id.btn_mute, "field 'btnMute'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvTimePlay = Utils.findRequiredViewAsType(source, R.id.tv_time_play, "field 'tvTimePlay'", TextView.class);
    target.tvTimeWhole = Utils.findRequiredViewAsType(source, R.id.tv_time_whole, "field 'tvTimeWhole'", TextView.class);
    target.btnFullScreen = Utils.findRequiredViewAsType(source, R.id.btn_full_screen, "field 'btnFullScreen'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // Looked up as a plain View, so no type check is made for this field.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.touchPointView = Utils.findRequiredViewAsType(source, R.id.touch_point_view, "field 'touchPointView'", TouchPointView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.mSurface = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurface'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleVideoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call stops at the guard above.
    this.target = null;

    target.contentView = null;
    target.btnMute = null;
    target.btnPlay = null;
    target.seekBar = null;
    target.tvTimePlay = null;
    target.tvTimeWhole = null;
    target.btnFullScreen = null;
    target.rlBottom = null;
    target.bgView = null;
    target.touchPointView = null;
    target.ivPause = null;
    target.mSurface = null;
  }
}
