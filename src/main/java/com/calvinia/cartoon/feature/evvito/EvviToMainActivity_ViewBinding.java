/*
 * Links six clickable views inside the activity's root view to the matching click methods of
 * EvviToMainActivity, and undoes that link on unbind. The constructor looks up each view by id,
 * keeps it in a field and installs a listener that forwards the click to the target. unbind may
 * run only once, and after it the target and all view fields are null.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvinia.cartoon.R;

public class EvviToMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how unbind tells that the bindings were already
   * released.
   */
  public EvviToMainActivity target;

  /**
   * Each view field is kept only so unbind can detach its listener; the fields stay non-null from
   * construction until unbind.
   */
  public View viewCvAlbumRealFace;

  public View viewCvAlbumModelFace;

  public View viewRlMixStyle;

  public View viewRlMix;

  public View viewIvBack;

  public View viewClickMask;

  @UiThread
  public EvviToMainActivity_ViewBinding(final EvviToMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the error message names the
    // handler method. The ids must match the layout the activity inflated.
    view = Utils.findRequiredView(source, R.id.cv_album_real_face, "method 'onClickCvAlbumRealFace'");
    viewCvAlbumRealFace = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCvAlbumRealFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_album_model_face, "method 'onClickCvAlbumModelFace'");
    viewCvAlbumModelFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCvAlbumModelFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mix_style, "method 'onClickRlMixStyle'");
    viewRlMixStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRlMixStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mix, "method 'onClickRlMix'");
    viewRlMix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRlMix();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_click_mask, "method 'onClickViewClickMask'");
    viewClickMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewClickMask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here rather than failing later, since the view fields below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes' hold on target, so views that outlive
    // the activity do not keep it reachable.
    viewCvAlbumRealFace.setOnClickListener(null);
    viewCvAlbumRealFace = null;
    viewCvAlbumModelFace.setOnClickListener(null);
    viewCvAlbumModelFace = null;
    viewRlMixStyle.setOnClickListener(null);
    viewRlMixStyle = null;
    viewRlMix.setOnClickListener(null);
    viewRlMix = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewClickMask.setOnClickListener(null);
    viewClickMask = null;
  }
}
