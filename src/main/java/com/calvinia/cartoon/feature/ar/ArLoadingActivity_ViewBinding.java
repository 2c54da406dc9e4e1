/*
 * Connects the loading screen's back button to ArLoadingActivity.onClickIvBack through a
 * debouncing listener and keeps the view so unbind can detach it. unbind clears the target first
 * and throws if called again.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class ArLoadingActivity_ViewBinding implements Unbinder {
  public ArLoadingActivity target;

  public View backView;

  @UiThread
  public ArLoadingActivity_ViewBinding(ArLoadingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captured constructor parameter, so a tap first passes this debounce and then the
        // activity's own ClickFilter check.
        target.onClickIvBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArLoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
