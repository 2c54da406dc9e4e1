/*
 * Looks up SpeedSimulatorLayout's four views by id from a source view and assigns them, throwing
 * if a required view is missing or a label is not a TextView. unbind nulls the fields and detaches
 * the target, so calling it twice throws IllegalStateException.
 */
package com.calvinia.cartoon.view.compare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class SpeedSimulatorLayout_ViewBinding implements Unbinder {
  public SpeedSimulatorLayout target;

  @UiThread
  public SpeedSimulatorLayout_ViewBinding(SpeedSimulatorLayout target, View source) {
    this.target = target;

    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tvAfter'", TextView.class);
    target.ivAdjust = Utils.findRequiredView(source, R.id.iv_adjust, "field 'ivAdjust'");
    target.ivLinear = Utils.findRequiredView(source, R.id.iv_linear, "field 'ivLinear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedSimulatorLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBefore = null;
    target.tvAfter = null;
    target.ivAdjust = null;
    target.ivLinear = null;
  }
}
