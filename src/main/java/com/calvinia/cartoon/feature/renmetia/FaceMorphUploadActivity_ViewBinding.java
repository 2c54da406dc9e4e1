/*
 * Connects the iv_back view to onClickIvBack on the target activity and removes that link on
 * unbind.
 */
package com.calvinia.cartoon.feature.renmetia;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class FaceMorphUploadActivity_ViewBinding implements Unbinder {
  public FaceMorphUploadActivity target;

  public View ivBackView;

  @UiThread
  public FaceMorphUploadActivity_ViewBinding(final FaceMorphUploadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_back view; the text names the bound method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
