package com.calvinia.cartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields and keeps only the default constructor.
 */
public final class LayoutMainRecentBinding implements ViewBinding {
  // No root view is held by this binding.
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
