/*
 * Connects EvviToAdjustActivity to its inflated layout: the constructor looks up each clickable
 * view under the given root, stores it in a field and installs a click listener that forwards to
 * one no-argument activity method. The views and listeners stay live until unbind, which must run
 * at most once after construction. The activity field marks that state: it is set for as long as
 * the bindings are active and cleared when they are released.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

/**
 * Binds ten views of EvviToAdjustActivity's layout by id and routes each click to the matching
 * activity handler.
 */
public class EvviToAdjustActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind reads null here as "already cleared" and
   * throws on a second call.
   */
  public EvviToAdjustActivity activity;

  public View realFaceLayout;

  public View modelFaceLayout;

  public View styleGuide;

  public View faceGuide;

  public View adjustLayout;

  public View undoButton;

  public View redoButton;

  public View doneButton;

  public View backButton;

  public View clickMask;

  /**
   * Views are looked up in a fixed order. Utils.findRequiredView throws if an id is absent under
   * view, using the given description in its message. If a later lookup fails, the views found
   * earlier keep their listeners, because no cleanup runs.
   */
  @UiThread
  public EvviToAdjustActivity_ViewBinding(EvviToAdjustActivity activity, View view) {
    this.activity = activity;

    View target;
    target = Utils.findRequiredView(view, R.id.rl_realface, "method 'onClickRlRealFace'");
    realFaceLayout = target;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives before it re-enables
    // itself on the next main-thread pass, so a rapid double tap reaches the handler once. The
    // listener calls the constructor parameter it captured, not the field.
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickRlRealFace();
      }
    });
    target = Utils.findRequiredView(view, R.id.rl_modelface, "method 'onClickRlModelFace'");
    modelFaceLayout = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickRlModelFace();
      }
    });
    target = Utils.findRequiredView(view, R.id.iv_styleguide, "method 'onClickIvStyleGuide'");
    styleGuide = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickIvStyleGuide();
      }
    });
    target = Utils.findRequiredView(view, R.id.iv_faceguide, "method 'onClickIvFaceGuide'");
    faceGuide = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickIvFaceGuide();
      }
    });
    target = Utils.findRequiredView(view, R.id.rl_adjust, "method 'onClickRlAdjust'");
    adjustLayout = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickRlAdjust();
      }
    });
    target = Utils.findRequiredView(view, R.id.iv_undo, "method 'onClickIvUndo'");
    undoButton = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickIvUndo();
      }
    });
    target = Utils.findRequiredView(view, R.id.iv_redo, "method 'onClickIvRedo'");
    redoButton = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickIvRedo();
      }
    });
    target = Utils.findRequiredView(view, R.id.iv_done, "method 'onClickIvDone'");
    doneButton = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickIvDone();
      }
    });
    target = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickIvBack'");
    backButton = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickIvBack();
      }
    });
    target = Utils.findRequiredView(view, R.id.view_click_mask, "method 'onClickViewClickMask'");
    clickMask = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickViewClickMask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against double release. Without it, a second call would dereference the already-null
    // view fields.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes any later call hit the guard above, even if a step below throws.
    activity = null;

    // Each listener holds the captured activity, so removing the listener is what drops the view's
    // reference to the activity. Nulling the field alone would leave that reference in place.
    realFaceLayout.setOnClickListener(null);
    realFaceLayout = null;
    modelFaceLayout.setOnClickListener(null);
    modelFaceLayout = null;
    styleGuide.setOnClickListener(null);
    styleGuide = null;
    faceGuide.setOnClickListener(null);
    faceGuide = null;
    adjustLayout.setOnClickListener(null);
    adjustLayout = null;
    undoButton.setOnClickListener(null);
    undoButton = null;
    redoButton.setOnClickListener(null);
    redoButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    clickMask.setOnClickListener(null);
    clickMask = null;
  }
}
