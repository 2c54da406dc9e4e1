/*
 * Attaches a click listener to each of nine views on the result screen, looking each one up by id
 * in the source view and forwarding taps to the matching handler on the activity. Every view is
 * kept in a field so unbind can detach its listener later. unbind also clears the target, which
 * makes a second call throw.
 */
package com.calvinia.cartoon.feature.cyvavo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.R;

public class CyvaVoResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public CyvaVoResultActivity target;

  public View homeView;

  public View backView;

  public View saveView;

  public View shareView;

  public View snapchatView;

  public View tiktokView;

  public View wxHyView;

  public View wxPyqView;

  public View douyinView;

  @UiThread
  public CyvaVoResultActivity_ViewBinding(final CyvaVoResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the given handler when the id is
    // absent, so every id here must exist in the content the activity has set.
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClickIvHome'");
    homeView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread has run
    // again after the first, on top of the fast-click check inside each handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIvHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickIvSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIvSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickIvShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIvShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_snapchat, "method 'onClickShareSnapchat'");
    snapchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShareSnapchat();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tiktok, "method 'onClickShareTiktok'");
    tiktokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShareTiktok();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_hy, "method 'onClickShareWxHy'");
    wxHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShareWxHy();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_pyq, "method 'onClickShareWxPyq'");
    wxPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShareWxPyq();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_douyin, "method 'onClickShareDouyin'");
    douyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShareDouyin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a repeated unbind hits the exception
    // instead of touching views that were already cleared.
    CyvaVoResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; nulling the field then releases the view itself from this object.
    homeView.setOnClickListener(null);
    homeView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    snapchatView.setOnClickListener(null);
    snapchatView = null;
    tiktokView.setOnClickListener(null);
    tiktokView = null;
    wxHyView.setOnClickListener(null);
    wxHyView = null;
    wxPyqView.setOnClickListener(null);
    wxPyqView = null;
    douyinView.setOnClickListener(null);
    douyinView = null;
  }
}
