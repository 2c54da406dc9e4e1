/*
 * Binds the edit activity's clickable views for ButterKnife. The constructor finds five views by
 * id under source and attaches debouncing click listeners that call the activity's back, save,
 * adjust, undo and redo handlers. unbind detaches them and clears the references, and may run only
 * once.
 */
package com.calvinia.cartoon.feature.renmetia;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class RenmeTiaEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind call sees the null and throws.
   */
  public RenmeTiaEditActivity target;

  public View ivBack;

  public View ivFaceSave;

  public View btnAdjust;

  public View ivUndo;

  public View ivRedo;

  @UiThread
  public RenmeTiaEditActivity_ViewBinding(RenmeTiaEditActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the method description in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBack = view;
    // The shared debounce flag drops a second click on any bound view until the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_save, "method 'onClickIvFaceSave'");
    ivFaceSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvFaceSave();
      }
    });
    // This id must equal the layout's
    // id, or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.rl_adjust, "method 'onClickAdjust'");
    btnAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdjust();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undo, "method 'onClickIvUndo'");
    ivUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvUndo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_redo, "method 'onClickIvRedo'");
    ivRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvRedo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, because the listener keeps its own
    // reference to the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivFaceSave.setOnClickListener(null);
    ivFaceSave = null;
    btnAdjust.setOnClickListener(null);
    btnAdjust = null;
    ivUndo.setOnClickListener(null);
    ivUndo = null;
    ivRedo.setOnClickListener(null);
    ivRedo = null;
  }
}
