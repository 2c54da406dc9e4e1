/*
 * Binds the album activity's clickable views for ButterKnife. The constructor looks up seven views
 * by id under source and gives each a debouncing click listener that calls the matching onClick
 * method on the activity. unbind detaches those listeners and clears every reference, and may run
 * only once.
 */
package com.calvinia.cartoon.feature.renmetia;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class RenmeTiaAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  public RenmeTiaAlbumActivity target;

  public View viewClickMask;

  public View btnRecent;

  public View btnFace;

  public View btnCelebs;

  public View ivBack;

  public View rlGetMore;

  public View ivQuestionnaire;

  @UiThread
  public RenmeTiaAlbumActivity_ViewBinding(RenmeTiaAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.view_click_mask, "method 'onClickViewClickMask'");
    viewClickMask = view;
    // ButterKnife's debouncing listeners share one enabled flag, so a second click on any bound
    // view is dropped until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor's target parameter, not the field, so
        // only removing the listener releases the activity.
        target.onClickViewClickMask();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recent, "method 'onClickBtnRecent'");
    btnRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnRecent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClickBtnFace'");
    btnFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_celebs, "method 'onClickBtnCelebs'");
    btnCelebs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCelebs();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_more, "method 'onClickRlGetMore'");
    rlGetMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRlGetMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_questionnaire, "method 'onClickIvQuestionnaire'");
    ivQuestionnaire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvQuestionnaire();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener lets the views stop referring to the activity through the anonymous
    // classes; the field is then cleared as well.
    viewClickMask.setOnClickListener(null);
    viewClickMask = null;
    btnRecent.setOnClickListener(null);
    btnRecent = null;
    btnFace.setOnClickListener(null);
    btnFace = null;
    btnCelebs.setOnClickListener(null);
    btnCelebs = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    rlGetMore.setOnClickListener(null);
    rlGetMore = null;
    ivQuestionnaire.setOnClickListener(null);
    ivQuestionnaire = null;
  }
}
