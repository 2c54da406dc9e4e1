/*
 * Exposes one public, non-final rootView field that getRoot returns; there is no constructor, so
 * the field stays null until a caller assigns it.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRenmetiaShareCnBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
