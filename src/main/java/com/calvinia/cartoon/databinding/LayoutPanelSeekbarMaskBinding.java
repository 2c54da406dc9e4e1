/*
 * Holds one non-final rootView field and has no constructor, so getRoot returns null until some
 * code assigns that field directly.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPanelSeekbarMaskBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
