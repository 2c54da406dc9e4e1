/*
 * Wires three image buttons of an EditServerActivity view tree to its back, VIP and save click
 * handlers, keeping each view so unbind() can detach the listeners and drop the references.
 */
package com.calvinia.cartoon.feature.editserve;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class EditServerActivity_ViewBinding implements Unbinder {
  public EditServerActivity target;

  public View viewIvBack;

  public View viewIvVip;

  public View viewIvSave;

  @UiThread
  public EditServerActivity_ViewBinding(final EditServerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source tree; the quoted text names
    // the handler that needed it in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    viewIvBack = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap calls
    // onClickIvBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onClickIvVip'");
    viewIvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickIvSave'");
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener breaks the view-to-activity link held by the anonymous listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
  }
}
